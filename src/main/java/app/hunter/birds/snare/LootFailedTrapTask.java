package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting items from a failed trap", priority = 50, blocking = true)
public class LootFailedTrapTask extends BaseTask
{
	private static String[] hunterStrings;

	static
	{
		initStrings();
	}

	@Inject
	public LootFailedTrapTask(TrapManager registry, SquireHunterConfig config)
	{
		super(registry, config, HunterCategory.SALLIES);
	}

	/**
	 * @return true if a trap item lying nearby was interacted with
	 */
	@Override
	public boolean executeTask()
	{
		final WorldPoint position = Players.getLocal().getWorldLocation();
		final List<TileItem> items = TileItems.getSurrounding(position, 12, 954, 303);
		if (items != null && !items.isEmpty())
		{
			items.stream().findFirst().ifPresent(item -> item.interact(hunterStrings[0]));
			return true;
		}
		return false;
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
