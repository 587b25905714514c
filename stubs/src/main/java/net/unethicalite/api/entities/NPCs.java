// Stand-in for Unethicalite's NPCs: queries the NPCs of the stand-in client.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static NPC getNearest(WorldPoint to, Predicate<NPC> filter)
	{
		return Entities.nearest(Static.getClient().getNpcs(), to, filter);
	}
}
