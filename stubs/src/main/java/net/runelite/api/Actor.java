// Stand-in for the client's Actor: a player or NPC with a name, a tile and whom it interacts with.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor implements Locatable
{
	private String name;
	private WorldPoint worldLocation;
	private Actor interacting;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}
}
