// Stand-in for the client's Player: the local player's animation and movement, set by the game
// state's owner (a test or the start).
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor
{
	private int animation = -1;
	private int animationFrame;
	private boolean moving;

	public Player(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}
}
