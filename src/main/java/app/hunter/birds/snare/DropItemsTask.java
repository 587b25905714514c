/*
 * Clears the inventory during the pitfall hunting loop. Depending on the bury-bones setting, it
 * either uses one action on items whose lowercased name contains one decrypted keyword, or drops
 * items that match another keyword. It then drops every item whose name contains the current
 * animal's drop name. The keywords and the action name are decrypted once, at class load, by the
 * static initializers. executeTask reports false on every path.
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

import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Dropping items",
	priority = 100
)
public class DropItemsTask extends PitfallTask {

	/**
	 * Constructor
	 *
	 * @param registry trap registry
	 * @param config   hunter config
	 */
	@Inject
	public DropItemsTask(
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
		if (getConfig().buryBones()) {
			// Item names are lowercased before the substring test, so the match ignores case in
			// the name. The action used is stringConstants[0], since intConstants2[0] is 0.
			Inventory.interact((item -> item.getName().toLowerCase().contains(stringConstants[2])), stringConstants[intConstants2[0]]);
		} else {
			Inventory.dropAll((item -> item.getName().toLowerCase().contains(stringConstants[1])));
		}

		// Both sides are lowercased, so the animal's drop name matches regardless of case. This
		// drop runs whether or not bones were buried.
		Inventory.dropAll((item -> item.getName().toLowerCase().contains(getAnimalSettings().getDropName().toLowerCase())));
		// intConstants2[0] is 0, so this always evaluates to false.
		return intConstants2[0] != 0;
	}

	private static String decryptBlowfish(String str, String secret) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The whole 16-byte MD5 digest of the secret becomes the Blowfish key. Mode 2, used
			// below, is Cipher.DECRYPT_MODE. Any failure prints the stack trace and yields null.
			SecretKeySpec key = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants2[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String str, String secret) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// DES takes an 8-byte key, so the MD5 digest is cut to its first intConstants2[4] = 8
			// bytes.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants2[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants2[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static int[] intConstants2;

	static {
		// Static blocks run in source order. This one must stay ahead of the string initializer,
		// which sizes its array and calls both decrypt methods with values from this table.
		initIntConstants2();
	}

	private static String[] stringConstants;

	static {
		initStringConstants();
	}

	private static void initIntConstants2() {
		intConstants2 = new int[5];

		intConstants2[0] = 0;
		intConstants2[1] = 1;
		intConstants2[2] = 2;
		intConstants2[3] = 3;
		intConstants2[4] = 8;
	}

	private static void initStringConstants() {
		// intConstants2[3] is 3, which gives slots 0 to 2, and all three are filled below.
		stringConstants = new String[intConstants2[3]];

		stringConstants[intConstants2[0]] = decryptDes("Tdqh0Z1JVLY=", "LiMsp");
		stringConstants[intConstants2[1]] = decryptBlowfish("IlIrNobG5A8=", "VcMnF");
		stringConstants[intConstants2[2]] = decryptDes("QjZRZLHIzog=", "cgOFr");
	}
}
