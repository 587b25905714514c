// Stand-in for Unethicalite's TileObjects: queries the scene objects of the stand-in client.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static List<TileObject> getAll(int... ids)
	{
		return Static.getClient().getGameObjects().stream()
			.filter(o -> Entities.anyOf(ids).test(o.getId()))
			.collect(Collectors.toList());
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(o -> Entities.anyOf(ids).test(o.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter)
	{
		return Entities.nearest(Static.getClient().getGameObjects(), to, filter);
	}

	public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter)
	{
		return Static.getClient().getGameObjects().stream()
			.filter(o -> o.getWorldLocation().equals(point))
			.filter(filter)
			.findFirst()
			.orElse(null);
	}
}
