// Stand-in for the client's TileObject: a scene object with an id, name, actions and tile; using
// it is recorded.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import lombok.Getter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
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

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(worldLocation);
	}

	@Override
	public String toString()
	{
		return name + " (" + id + ") at " + worldLocation;
	}
}
