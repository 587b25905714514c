// Stand-in for the client's WorldPoint: a tile of the game world (x, y, plane).
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable
{
	int x;
	int y;
	int plane;

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/**
	 * The larger of the two axis distances, or Integer.MAX_VALUE on another plane.
	 */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/**
	 * The straight-line distance, or Float.MAX_VALUE on another plane.
	 */
	public float distanceToHypotenuse(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Float.MAX_VALUE;
		}
		return (float) Math.hypot(other.x - x, other.y - y);
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
