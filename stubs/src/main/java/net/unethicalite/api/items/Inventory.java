// Stand-in for Unethicalite's Inventory: queries the stand-in client's inventory; a drop is
// recorded and removes nothing.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(String... names)
	{
		return getAll(names).stream().findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static void interact(Predicate<Item> filter, String action)
	{
		Item item = getFirst(filter);
		if (item != null)
		{
			item.interact(action);
		}
	}

	public static void dropAll(Predicate<Item> filter)
	{
		getAll(filter).forEach(item -> Static.getClient().record("drop " + item));
	}
}
