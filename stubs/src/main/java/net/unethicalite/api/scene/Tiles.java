// Stand-in for Unethicalite's Tiles: a tile of the stand-in client's state.
package net.unethicalite.api.scene;

import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Tiles
{
	/**
	 * Never gives null here, unlike Unethicalite, which returns null for a point outside the
	 * loaded scene.
	 */
	public static Tile getAt(WorldPoint point)
	{
		Client client = Static.getClient();
		return new Tile(
			client.getGameObjects().stream().filter(o -> o.getWorldLocation().equals(point)).toArray(GameObject[]::new),
			client.getTileItems().stream().filter(i -> i.getWorldLocation().equals(point)).collect(Collectors.toList()));
	}
}
