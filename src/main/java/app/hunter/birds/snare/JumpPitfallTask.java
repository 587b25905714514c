/*
 * Jumps the pitfall trap when an animal is interacting with the player but is not yet inside the
 * trap's area. It looks up the trap and the NPC interacting with the local player. It returns
 * false if either is missing or if the animal already stands in the trap area. Otherwise it
 * interacts with the trap using a decrypted action, sleeps longer when both the trap and the
 * animal are close, and reports true.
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
import net.unethicalite.api.entities.Players;

@TaskDesc(
	name = "Jumping Pitfall Trap",
	priority = 20,
	blocking = true
)
public class JumpPitfallTask extends PitfallTask {

	/**
	 * Constructor
	 *
	 * @param registry trap registry
	 * @param config   hunter config
	 */
	@Inject
	public JumpPitfallTask(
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
		TileObject trap = findTrap();
		if (isNull(trap)) {
			return intConstants4[0] != 0;
		}

		NPC animal = findNpcInteractingWithLocal();
		if (isNull(animal)) {
			return intConstants4[0] != 0;
		}

		// An animal already inside the trap's world area ends the task with false. The cast
		// requires the trap to be a GameObject.
		if (((GameObject) trap).getWorldArea().contains(animal.getWorldLocation())) {
			return intConstants4[0] != 0;
		}

		trap.interact(stringConstants[intConstants4[0]]);

		// Both distances must be under intConstants4[1] = 2. For example, a trap at 1 and an
		// animal at 1 give sleep intConstants4[2] = 6, while an animal at 3 falls through to sleep
		// 2.
		if (isLessThan(trap.distanceTo(Players.getLocal()), intConstants4[1])
			&& isLessThan(animal.distanceTo(Players.getLocal()), intConstants4[1])) {
			sleep(intConstants4[2]);
			// intConstants4[3] is 1, so both sleep branches return true.
			return intConstants4[3] != 0;
		}

		sleep(intConstants4[1]);
		return intConstants4[3] != 0;
	}

	private static String decryptDes(String str, String secret) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The MD5 digest is cut to intConstants4[4] = 8 bytes to form the DES key, and
			// intConstants4[1] = 2 is Cipher.DECRYPT_MODE. Any failure prints the stack trace and
			// returns null.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants4[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants4[1], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static int[] intConstants4;

	static {
		// Static blocks run in source order. The int table must exist before the string
		// initializer sizes, indexes and decrypts with it.
		initIntConstants4();
	}

	private static String[] stringConstants;

	static {
		initStringConstants();
	}

	private static void initIntConstants4() {
		intConstants4 = new int[5];

		intConstants4[0] = 0;
		intConstants4[1] = 2;
		intConstants4[2] = 6;
		intConstants4[3] = 1;
		intConstants4[4] = 8;
	}

	private static void initStringConstants() {
		// intConstants4[3] is 1, so the table holds only the single action used on the trap.
		stringConstants = new String[intConstants4[3]];

		stringConstants[intConstants4[0]] = decryptDes("c4RRSv1v9LA=", "nJkiF");
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isLessThan(int n, int n2) {
		// The comparison is strict, so a distance of exactly 2 does not count as near.
		return n < n2;
	}

}
