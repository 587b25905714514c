package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dismantling Pitfall Trap", priority = 30, blocking = true)
public class DismantlePitfallTrapTask extends PitfallTask
{
	private static String[] hunterStrings;

	static
	{
		initStrings();
	}

	@Inject
	public DismantlePitfallTrapTask(TrapManager registry, SquireHunterConfig config)
	{
		super(registry, config);
	}

	@Override
	protected boolean executeTask()
	{
		if (!Inventory.contains(1511))
		{
			return false;
		}
		if (this.findTrapObject(false) != null)
		{
			if (!Inventory.contains(1511))
			{
				sleep(4);
				return false;
			}
		}
		final TileObject trapObject = this.findTrapObject(true);
		if (trapObject == null)
		{
			return false;
		}
		trapObject.interact(hunterStrings[0]);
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
			final char c = chars[i];
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(sb);
	}
}
