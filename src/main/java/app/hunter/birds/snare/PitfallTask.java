/*
 * Shared lookups for pitfall tasks: finding the nearest trap object and the nearest matching
 * animal near it. Traps are matched by name and by whether they offer a given action, and findTrap
 * falls back through three such queries. findNpc centres its search on that trap, or on the player
 * when there is none, and keeps only NPCs with the configured name inside the configured area.
 * Name and action strings come from a static table filled once at class load, indexed through a
 * static integer table that must be filled first.
 */
package app.hunter.birds.snare;

import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class PitfallTask extends BaseTask
{
	private static String[] decodedStrings;
	private static int[] intConstants;
	static {
		// initIntConstants must run before initDecodedStrings, because the decoding helpers read
		// the array size, cipher mode, key length and indices from intConstants.
		initIntConstants();
		initDecodedStrings();
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	public PitfallTask(TrapManager registry, SquireHunterConfig config)
	{
		super(registry, config, HunterCategory.PITFALL);
	}

	protected PitfallAnimalSettings getAnimalSettings()
	{
		return getConfig().pitfallAnimal();
	}

	protected TileObject findTrapWithAction()
	{
		// Passes only traps named as entry 2 that also offer the entry-3 action; the ternary turns
		// hasAction into flag 1 or 0, and isNonZero turns it back into a boolean.
		return TileObjects.getNearest(trap -> decodedStrings[intConstants[2]].equalsIgnoreCase(trap.getName())
						&& isNonZero(trap.hasAction(decodedStrings[intConstants[3]])
						? intConstants[1]
						: intConstants[0]));
	}

	protected TileObject findTrapObject(boolean withAction)
	{
		// Matches traps named as entry 0 whose having the entry-1 action equals withAction, by
		// mapping both booleans to the same 1/0 flags and comparing them.
		return TileObjects.getNearest(trap -> decodedStrings[intConstants[0]].equalsIgnoreCase(trap.getName())
						&& intsEqual(trap.hasAction(decodedStrings[intConstants[1]]) ? intConstants[1] : intConstants[0],
						withAction ? intConstants[1] : intConstants[0]));
	}

	protected TileObject findTrap()
	{
		// Fallback order is a trap with the entry-3 action, then an entry-0 trap without the
		// entry-1 action (flag 0 gives false), then one with it; the result is null only if all
		// three miss.
		TileObject trap = findTrapWithAction();
		if (isNonNull(trap))
			return trap;
		trap = findTrapObject(intConstants[0] != 0);
		if (isNonNull(trap))
			return trap;
		return findTrapObject(intConstants[1] != 0);
	}

	protected NPC findIdleNpc()
	{
		return findNpc(npc -> isNull(npc.getInteracting()));
	}

	protected NPC findNpcInteractingWithLocal()
	{
		return findNpc(npc -> isSameObject(npc.getInteracting(), Players.getLocal()));
	}

	protected NPC findNpc(Predicate<NPC> filter)
	{
		WorldPoint trapLoc;
		TileObject trap = findTrap();
		// With no trap in view the search centres on the player, so an animal can still be found.
		if (isNull(trap)) {
			trapLoc = Players.getLocal().getWorldLocation();
		} else {
			trapLoc = trap.getWorldLocation();
		}

		// The caller's filter is combined with a case-insensitive match on the configured animal
		// name and the area check; the NPC nearest trapLoc that passes all of them is returned, or
		// null.
		return NPCs.getNearest(trapLoc, filter.and(npc ->
				isNonZero((getAnimalSettings().getNpcName().equalsIgnoreCase(npc.getName()) && isNonZero(
						isInTrapArea(npc) ? intConstants[1] : intConstants[0])) ? intConstants[1]
						: intConstants[0])));
	}

	private boolean isInTrapArea(NPC npc)
	{
		RectangularArea area = getAnimalSettings().getArea();
		// A missing area sets no limit, so every NPC passes this check.
		if (isNull(area)) {
			return intConstants[1] != 0;
		}
		return area.contains(npc.getWorldLocation());
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNonNull(Object object) {
		return object != null;
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		// 45^31 = 50 and 235^153 = 114; 50 has no bits outside 114, so this entry is 0, serving as
		// both the false flag and the first index.
		intConstants[0] = (45 ^ 31) & ~(235 ^ 153);
		intConstants[1] = "".length() != 0 ? 0 : 1;
		intConstants[2] = 2;
		intConstants[3] = 2 ^ 1;
		intConstants[4] = 4;
		intConstants[5] = 8;
	}

	private static void initDecodedStrings() {
		decodedStrings = new String[intConstants[4]];
		decodedStrings[intConstants[0]] = decodeCipherString("", "");
		decodedStrings[intConstants[1]] = decodeXorString("", "");
		decodedStrings[intConstants[2]] = decodeDesString("", "");
		decodedStrings[intConstants[3]] = decodeCipherString("", "");
	}

	private static String decodeCipherString(String string, String string2) {
		try {
			// key is the digest of the second argument
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			// Any failure is printed and leaves a null entry in the string table.
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXorString(String string, String string2) {
		// Base64-decode, then XOR with the repeating key
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] pass = string2.toCharArray();
		// The key index starts at entry 0 (zero) and wraps with the modulo, so the key repeats
		// over the text; an empty key with non-empty text throws ArithmeticException here.
		int pad_ind = intConstants[0];
		for (char c : string.toCharArray()) {
			decoded.append((char) (c ^ pass[pad_ind % pass.length]));
			pad_ind++;
		}

		return String.valueOf(decoded);
	}

	private static boolean isSameObject(Object obj1, Object obj2) {
		return obj1 == obj2;
	}

	private static boolean intsEqual(int n, int n2) {
		return n == n2;
	}

	private static String decodeDesString(String string, String string3) {
		try {
			// A DES key is 8 bytes, so the digest is cut down to its first intConstants[5] = 8
			// bytes.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(
					"")
					.digest(string3.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
