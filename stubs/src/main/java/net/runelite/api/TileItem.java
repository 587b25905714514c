// Stand-in for the client's TileItem: an item lying on a tile; taking it is recorded.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileItem implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().record("interact " + this);
	}

	@Override
	public String toString()
	{
		return name + " (" + id + ") at " + worldLocation;
	}
}
