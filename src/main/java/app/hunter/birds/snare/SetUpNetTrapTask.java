package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Setting up net trap", priority = 30, blocking = true)
public class SetUpNetTrapTask extends BaseTask
{
	private static String[] hunterStrings;

	static
	{
		initStrings();
	}

	@Inject
	public SetUpNetTrapTask(TrapManager registry, SquireHunterConfig config)
	{
		super(registry, config, HunterCategory.SALLIES);
	}

	/**
	 * @return true if the nearby trap object was interacted with
	 */
	@Override
	public boolean executeTask()
	{
		if (this.getRegistry().shouldDismantleTrap() && Movement.shouldWalk())
		{
			if (Inventory.contains(303))
			{
				if (Inventory.contains(954))
				{
					final TileObject nearestTrapObject = this.getRegistry().getNearestTrapObject();
					if (nearestTrapObject != null && nearestTrapObject.getWorldLocation().distanceToHypotenuse(this.getRegistry().getLastPlayerLocation()) <= 12.0F)
					{
						if (!Movement.isRunEnabled() && Movement.getRunEnergy() > 15)
						{
							Movement.toggleRun();
						}
						if (Inventory.getFirst(item -> item.hasAction(hunterStrings[1])) != null)
						{
							this.getRegistry().dropTrapItems();
						}
						nearestTrapObject.interact(hunterStrings[0]);
						return true;
					}
					return false;
				}
			}
			return false;
		}
		return false;
	}

	private static void initStrings()
	{
		hunterStrings = new String[2];
		hunterStrings[0] = decrypt("", "");
		hunterStrings[1] = decodeXor("", "");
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

	// Decrypts Base64 text with a key derived from the digest of the given key string
	private static String decrypt(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
}
