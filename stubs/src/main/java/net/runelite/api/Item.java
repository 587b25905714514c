// Stand-in for the client's inventory Item: its actions can be asked for and used; using one is
// recorded.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String action)
	{
		Static.getClient().record("interact " + this);
	}

	public void useOn(Item target)
	{
		Static.getClient().record("useOn " + this + " -> " + target);
	}

	@Override
	public String toString()
	{
		return name + " (" + id + ")";
	}
}
