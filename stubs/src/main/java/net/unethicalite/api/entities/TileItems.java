// Stand-in for Unethicalite's TileItems: queries the ground items of the stand-in client.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems
{
	/**
	 * The items with one of the ids within radius tiles of the point.
	 */
	public static List<TileItem> getSurrounding(WorldPoint point, int radius, int... ids)
	{
		return Static.getClient().getTileItems().stream()
			.filter(i -> i.getWorldLocation().distanceTo(point) <= radius)
			.filter(i -> Entities.anyOf(ids).test(i.getId()))
			.collect(Collectors.toList());
	}
}
