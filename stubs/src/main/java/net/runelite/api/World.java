// Stand-in for the client's World: the world the player is on.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class World
{
	private boolean allPkWorld;
}
