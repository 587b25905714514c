// Stand-in helper of the Unethicalite entity queries: filters and orders what the stand-in
// client's state holds.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

final class Entities
{
	static <T extends Locatable> T nearest(Collection<T> all, WorldPoint to, Predicate<? super T> filter)
	{
		return all.stream()
			.filter(filter)
			.min(Comparator.comparingInt(e -> e.getWorldLocation().distanceTo(to)))
			.orElse(null);
	}

	static Predicate<Integer> anyOf(int... ids)
	{
		return id -> Arrays.stream(ids).anyMatch(i -> i == id);
	}

	private Entities()
	{
	}
}
