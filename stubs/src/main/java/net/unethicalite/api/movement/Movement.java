// Stand-in for Unethicalite's Movement: run state from the stand-in client; walking and toggling
// run are recorded and move nothing.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
	/**
	 * A new walk is due once the player stands still.
	 */
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().record("walkTo " + destination);
	}

	public static void walkTo(WorldPoint destination, boolean avoidDanger)
	{
		// The avoidDanger flag is dropped here, so this stub records the same entry as the
		// one-argument walkTo, while Unethicalite's walker uses it when planning the path.
		walkTo(destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().record("setDestination " + destination);
	}

	public static void setDestination(int sceneX, int sceneY)
	{
		Client client = Static.getClient();
		setDestination(new WorldPoint(sceneX + client.getBaseX(), sceneY + client.getBaseY(),
			Players.getLocal().getWorldLocation().getPlane()));
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Static.getClient().record("toggleRun");
	}
}
