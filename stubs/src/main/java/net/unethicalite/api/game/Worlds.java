// Stand-in for Unethicalite's Worlds: the stand-in client's current world.
package net.unethicalite.api.game;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	public static World getCurrentWorld()
	{
		return Static.getClient().getWorld();
	}
}
