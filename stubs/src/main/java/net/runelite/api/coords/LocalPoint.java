// Stand-in for the client's LocalPoint: a position in the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class LocalPoint
{
	int x;
	int y;

	public static LocalPoint fromWorld(WorldPoint point)
	{
		return new LocalPoint((point.getX() - Static.getClient().getBaseX()) * 128 + 64,
			(point.getY() - Static.getClient().getBaseY()) * 128 + 64);
	}

	public int getSceneX()
	{
		return x >> 7;
	}

	public int getSceneY()
	{
		return y >> 7;
	}
}
