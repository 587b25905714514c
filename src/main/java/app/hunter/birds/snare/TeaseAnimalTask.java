/*
 * Lures an animal toward a pitfall trap. It acts only when a trap with the required action is
 * present, no configured animal is already interacting with the player, and an idle configured
 * animal stands near the trap but off its footprint; then it interacts with that animal. While the
 * player shows TEASE_ANIMATION it pauses instead. It returns true only when the interaction is
 * issued, and every other branch returns false.
 */
package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Teasing Animal", priority = 10, blocking = true)
public class TeaseAnimalTask extends PitfallTask
{
	public static final int TEASE_ANIMATION;
	private static String[] decodedStrings2;
	private static int[] intConstants5;
	static {
		// The integer table must exist before decoding, which reads the array size and cipher mode
		// from it, and before TEASE_ANIMATION copies entry 0.
		initIntConstants5();
		initDecodedStrings2();
		TEASE_ANIMATION = intConstants5[0];
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	@Inject
	public TeaseAnimalTask(TrapManager registry, SquireHunterConfig config)
	{
		super(registry, config);
	}

	@Override
	protected boolean executeTask()
	{
		if (intsEqual(Players.getLocal().getAnimation(), TEASE_ANIMATION))
		{
			// Already mid-animation, so it pauses with argument 4 and returns false without
			// acting.
			sleep(intConstants5[1]);
			return intConstants5[2] != 0;
		}

		TileObject trap = findTrapWithAction();

		if (isNull(trap))
		{
			return intConstants5[2] != 0;
		}

		// If a configured animal in the area is already interacting with the player, the task does
		// nothing.
		if (isNonNull(findNpcInteractingWithLocal()))
		{
			return intConstants5[2] != 0;
		}

		NPC npc = findIdleNpc();

		if (isNull(npc))
		{
			return intConstants5[2] != 0;
		}

		// The cast requires the trap to be a GameObject; an animal already inside the trap's world
		// area is skipped (flag 1 is true).
		if (isNonZero(
				(((GameObject) trap).getWorldArea().contains(npc.getWorldLocation()) ? intConstants5[3]
						: intConstants5[2]))) {
			return intConstants5[2] != 0;
		}

		npc.interact(decodedStrings2[intConstants5[2]]);
		return intConstants5[3] != 0;
	}

	private static boolean intsEqual(int n, int n2) {
		return n == n2;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static String decodeBlowfishString(String string, String string4) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string4.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// 1 ^ 3 = 2, which is Cipher.DECRYPT_MODE; the key is the whole digest of the second
			// argument.
			cipher.init(intConstants5[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNonNull(Object object) {
		return object != null;
	}

	private static void initIntConstants5() {
		intConstants5 = new int[5];
		intConstants5[0] = ~17408 & 20475;
		intConstants5[1] = 4;
		intConstants5[2] = 0;
		intConstants5[3] = 1;
		intConstants5[4] = 1 ^ 3;
	}

	private static void initDecodedStrings2() {
		// A single slot, at index 0.
		decodedStrings2 = new String[intConstants5[3]];
		decodedStrings2[intConstants5[2]] = decodeBlowfishString("", "");
	}
}
