// Stand-in for Unethicalite's Game: the stand-in client's wilderness level.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game
{
	public static int getWildyLevel()
	{
		return Static.getClient().getWildernessLevel();
	}
}
