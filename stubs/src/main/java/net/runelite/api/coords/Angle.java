// Stand-in for the client's Angle: an orientation of 0 to 2047, 0 facing south, 512 west,
// 1024 north and 1536 east.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class Angle
{
	int angle;

	public Direction getNearestDirection()
	{
		switch ((angle + 256) / 512 & 3)
		{
			case 0:
				return Direction.SOUTH;
			case 1:
				return Direction.WEST;
			case 2:
				return Direction.NORTH;
			default:
				return Direction.EAST;
		}
	}
}
