// Stand-in for the client's GameObject: a scene object with an orientation and a size in tiles,
// its south-west tile being its location.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
public class GameObject extends TileObject
{
	private final int orientation;
	private final int sizeX;
	private final int sizeY;

	public GameObject(int id, String name, WorldPoint worldLocation, int orientation, int sizeX, int sizeY,
		String... actions)
	{
		super(id, name, worldLocation, actions);
		this.orientation = orientation;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
	}

	public GameObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this(id, name, worldLocation, 0, 1, 1, actions);
	}

	public WorldArea getWorldArea()
	{
		WorldPoint location = getWorldLocation();
		return new WorldArea(location.getX(), location.getY(), sizeX, sizeY, location.getPlane());
	}
}
