/*
 * Sets a pitfall trap: when the inventory holds item 1511, it finds the nearest object with the
 * set-up name that offers the required action and interacts with it. It returns true only after
 * issuing that interaction, and false when the item or a matching spot is missing. Its string
 * table is decoded once at class load, after the integer table it is indexed with.
 */
package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Setting Pitfall Trap")
public class SetPitfallTrapTask extends BaseTask
{
	private static String[] decodedStrings;
	private static int[] intConstants;
	static {
		// The integer table has to be filled first because the decoding helpers use its entries as
		// the array size, cipher mode and DES key length.
		initIntConstants();
		initDecodedStrings();
	}

	@Inject
	public SetPitfallTrapTask(TrapManager registry, SquireHunterConfig config)
	{
		super(registry, config, HunterCategory.PITFALL);
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	@Override
	protected boolean executeTask()
	{
		// With the item present the ternary yields 1, and without it 0, so this early return fires
		// only when the item is absent.
		if (isZero(Inventory.contains(intConstants[2]) ? intConstants[0] : intConstants[1]))
		{
			return intConstants[1] != 0;
		}

		// The flags here are the reverse of those in PitfallTask, because entry 0 holds 1 and
		// entry 1 holds 0; the ternary therefore passes objects that do have the entry-2 action.
		TileObject spot = TileObjects.getNearest(trap -> decodedStrings[intConstants[0]].equalsIgnoreCase(trap.getName())
						&& isNonZero(trap.hasAction(decodedStrings[intConstants[3]])
						? intConstants[0]
						: intConstants[1]));
		if (isNull(spot))
		{
			return intConstants[1] != 0;
		}

		// The interaction uses action entry 1, not the entry-2 action that the filter required.
		spot.interact(decodedStrings[intConstants[1]]);
		return intConstants[0] != 0;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		// " ".length() is 1, the true flag; entry 1 is the false flag, and entry 3 (43^41 = 2)
		// serves both as an index and as the decrypt mode.
		intConstants[0] = " ".length();
		intConstants[1] = 0;
		intConstants[2] = 1511;
		intConstants[3] = 43 ^ 41;
		intConstants[4] = 3;
		// + and - bind tighter than ^, so this is 157 ^ 149 = 8, the DES key length in bytes.
		intConstants[5] = 80 + 22 - -48 + 7 ^ 50 + 13 - 6 + 92;
	}

	private static void initDecodedStrings() {
		// Three slots, filled at indices 1, 0 and 2.
		decodedStrings = new String[intConstants[4]];
		decodedStrings[intConstants[1]] = decodeCipherString("", "");
		decodedStrings[intConstants[0]] = decodeCipherString("", "");
		decodedStrings[intConstants[3]] = decodeDesString("", "");
	}

	private static String decodeCipherString(String string, String string2) {
		try {
			// key is the digest of the second argument
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeDesString(String string, String string3) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(
					"")
					.digest(string3.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
