// Stand-in for the client's NPC: its actions can be asked for and used; using one is recorded.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	private final List<String> actions;

	public NPC(String name, WorldPoint worldLocation, String... actions)
	{
		super(name, worldLocation);
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public void interact(String action)
	{
		Static.getClient().record("interact " + this);
	}

	@Override
	public String toString()
	{
		return getName() + " at " + getWorldLocation();
	}
}
