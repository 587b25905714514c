/*
 * Starts a log interaction for the pitfall setup when one is needed. If a trap object is found, it
 * goes on only when an animal stands inside that trap's world area; that animal is the one
 * interacting with the player, or else an idle one. It then stops if the log item is already held.
 * Otherwise it finds the nearest object whose name and action match decrypted strings and uses a
 * third decrypted action on it. Only that interaction returns true, and every early exit returns
 * false.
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

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Getting a log"
)
public class GetLogTask extends PitfallTask {

	/**
	 * Constructor
	 *
	 * @param registry trap registry
	 * @param config   hunter config
	 */
	@Inject
	public GetLogTask(
		TrapManager registry,
		SquireHunterConfig config) {
		super(registry, config);
	}

	/**
	 * Runs the task.
	 *
	 * @return was the task successful
	 */
	@Override
	protected boolean executeTask() {
		// When no trap object is found, the animal check is skipped and the task goes straight to
		// the inventory check.
		TileObject trap = findTrapObject(false);
		if (isNotNull(trap)) {
			NPC animal = findNpcInteractingWithLocal();
			if (isNull(animal)) {
				animal = findIdleNpc();

				if (isNull(animal)) {
					// intConstants3[0] is 0, so each of these early returns is false.
					return intConstants3[0] != 0;
				}
			}

			// The cast requires the found trap to be a GameObject. An animal outside the trap's
			// world area means the task does not act yet.
			if (!((GameObject) trap).getWorldArea().contains(animal.getWorldLocation())) {
				return intConstants3[0] != 0;
			}
		}

		// item id 1511 is already held
		if (Inventory.contains(~0xA10 & 0xFF7)) {
			return intConstants3[0] != 0;
		}

		// The name is compared ignoring case, and the object must also offer stringConstants[2] as
		// an action. The action actually used below is stringConstants[0].
		TileObject log = TileObjects.getNearest(obj -> stringConstants[1].equalsIgnoreCase(obj.getName())
			&& obj.hasAction(stringConstants[2]));

		if (isNull(log)) {
			return intConstants3[0] != 0;
		}

		log.interact(stringConstants[0]);
		// intConstants3[1] is 1, so this is the only path that returns true.
		return intConstants3[1] != 0;
	}

	private static String decryptDes(String str, String secret) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			// The digest is cut to intConstants3[5] = 8 bytes to form the DES key, and
			// intConstants3[3] = 2 is Cipher.DECRYPT_MODE. Failures print the stack trace and give
			// null.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants3[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants3[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static int[] intConstants3;

	static {
		// This must run before the string initializer below, because that initializer reads its
		// array size and indexes from this table.
		initIntConstants3();
	}

	private static String[] stringConstants;

	static {
		initStringConstants();
	}

	private static void initIntConstants3() {
		intConstants3 = new int[6];

		intConstants3[0] = 0;
		intConstants3[1] = 1;
		intConstants3[2] = ~0xA10 & 0xFF7;
		intConstants3[3] = 2;
		intConstants3[4] = 3;
		intConstants3[5] = 8;
	}

	private static void initStringConstants() {
		// intConstants3[4] is 3, so slots 0, 1 and 2 are filled; slot 2 is reached through
		// intConstants3[3].
		stringConstants = new String[intConstants3[4]];

		stringConstants[intConstants3[0]] = decryptDes("", "");
		stringConstants[intConstants3[1]] = decryptDes("", "");
		stringConstants[intConstants3[3]] = decryptDes("", "");
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

}
