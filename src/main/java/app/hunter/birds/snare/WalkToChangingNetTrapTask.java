package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to net trap that is changing", priority = -1)
public class WalkToChangingNetTrapTask extends BaseTask
{
	private static String[] hunterStrings;

	static
	{
		initStrings();
	}

	@Inject
	public WalkToChangingNetTrapTask(TrapManager registry, SquireHunterConfig config)
	{
		super(registry, config, HunterCategory.SALLIES);
	}

	/**
	 * @return true if a destination next to a changing trap was set
	 */
	@Override
	public boolean executeTask()
	{
		final Map<WorldPoint, SnareSpot> traps = this.getRegistry().getTraps();
		if (traps.isEmpty())
		{
			return false;
		}
		if (!Movement.shouldWalk())
		{
			return false;
		}
		SnareSpot changingTrap = null;
		final Iterator<WorldPoint> iterator = traps.keySet().iterator();
		while (iterator.hasNext())
		{
			final SnareSpot snareSpot = traps.get(iterator.next());
			if (snareSpot.getState() == SnareState.TRANSITION)
			{
				changingTrap = snareSpot;
			}
			else if (snareSpot.getState() == SnareState.FULL)
			{
				// a full trap takes precedence over walking
				return false;
			}
		}
		if (changingTrap == null)
		{
			return false;
		}
		final TileObject nearest = TileObjects.getNearest(changingTrap.getLocation(), object -> object.getName().toLowerCase().contains(hunterStrings[0]));
		if (nearest == null)
		{
			return false;
		}
		final LocalPoint localLocation = nearest.getLocalLocation();
		Movement.setDestination(localLocation.getSceneX(), localLocation.getSceneY());
		return true;
	}

	private static void initStrings()
	{
		hunterStrings = new String[1];
		hunterStrings[0] = decodeXor("", "");
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String decodeXor(String encoded, final String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = 0;
		while (i < length)
		{
			final int c = chars[i];
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(sb);
	}
}
