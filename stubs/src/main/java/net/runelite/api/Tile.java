// Stand-in for the client's Tile: what the game state holds on one world tile.
package net.runelite.api;

import java.util.List;
import lombok.Value;

@Value
public class Tile
{
	GameObject[] gameObjects;
	List<TileItem> groundItems;
}
