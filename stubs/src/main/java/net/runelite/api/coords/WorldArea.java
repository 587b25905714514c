// Stand-in for the client's WorldArea: a width by height block of tiles from its south-west corner.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea
{
	int x;
	int y;
	int width;
	int height;
	int plane;

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane
			&& point.getX() >= x && point.getX() < x + width
			&& point.getY() >= y && point.getY() < y + height;
	}
}
