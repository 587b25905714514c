// Stand-in for the client's World: the world the player is on.
package net.runelite.api;

import lombok.Data;

@Data
public class World
{
	private boolean allPkWorld;
}
