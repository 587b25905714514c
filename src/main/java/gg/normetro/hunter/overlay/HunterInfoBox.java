/*
 * Draws a bottom-left overlay panel for the hunter plugin with a title, a runtime line, the
 * current task name and an experience count paired with an hourly rate. Labels come from the
 * strings table, which the static block fills by running inputs through the DES, AES or XOR
 * helpers once the constants table exists. The constructor captures the plugin and its TaskManager
 * once, and each render reads the plugin's start time, paint flag and experience counter afresh.
 */
package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel {
	
	private final SquireHunter hunter;
    
    private final TaskManager taskManager;
    
    /**
     * Label table indexed through constants. An entry is null when its decryption helper failed.
     */
    private static String[] strings;
    
    private static int[] constants;
    
	static {
		initConstants();
		initStrings();
	}
    
    @Override
    public Dimension render(Graphics2D graphics) {
        // A disabled paint selects constants[2], which is 1, so isNonZero passes and null is
        // returned, drawing nothing this frame.
        if (isNonZero(hunter.isPaintDisabled()
                ? constants[2] : constants[1])) {
            return null;
        }
        
        // Measured from the plugin's recorded start to now, so it grows from frame to frame with
        // no state kept here.
        Duration runtime = Duration.between(hunter.getStarted(),
                Instant.now());
        // The same constants[0] value is used for all four sides.
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(strings[constants[1]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[2]])
                .right(strings[constants[3]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[4]])
                .right(Time.format(runtime))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[5]])
                .right(taskManager.getCurrentTask())
                .build());
        // The right column joins the raw event count and the hourly rate into one string with
        // nothing between them.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[6]])
                .right(hunter.getExperience() + "" + calculateHourlyRate(hunter.getExperience()) + "")
                .build());
        panelComponent.setPreferredSize(new Dimension(
                constants[7] + constants[8],
                constants[1]));
        return super.render(graphics);
    }
    
    /**
     * Scales reward to a one-hour window. For example, 1200 events after 30 minutes gives 1200 ×
     * 3,600,000 / 1,800,000 = 2400. The double result is cast to int, then widened to the long
     * return type.
     */
    public long calculateHourlyRate(int reward) {
        Duration duration = Duration.between(hunter.getStarted(),
                Instant.now());
        // A zero duration selects constants[2], which is 1, so isZero fails and 0 is returned.
        // This keeps a zero toMillis() out of the divisor in that case.
        if (isZero(duration.isZero() ? constants[2]
                : constants[1])) {
            return (int) ((double) reward * Duration.ofHours(1).toMillis()
                    / duration.toMillis());
        }
        
        return 0;
    }
    
    private static boolean isZero(int n) {
    	return n == 0;
    }
    
    private static boolean isNonZero(int n) {
    	return n != 0;
    }
    
    private static boolean isLessThan(int n, int n2) {
    	return n < n2;
    }
    
	// Index and layout values used throughout the overlay
	private static void initConstants() {
		constants = new int[11];
		constants[0] = 0x83 ^ 0x89;
		constants[1] = (0x7f ^ 0x11 ^ (0x58 ^ 0x6c)) & (0xef ^ 0xc5 ^ (0xb2 ^ 0xc2) ^ -" ".length());
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0x40 ^ 0x55 ^ (0x50 ^ 0x41);
		constants[6] = 0x21 ^ 0x24;
		constants[7] = -(~0x4100 & 0x69ad) & (~0x600 & 0x2fae);
		constants[8] = 0xed ^ 0xa9 ^ (0x24 ^ 0x74);
		constants[9] = 0xb3 ^ 0xb5;
		constants[10] = 0xc3 ^ 0xb2 ^ (0xc ^ 0x75);
	}
	
	private static void initStrings() {
		strings = new String[constants[9]];
		strings[constants[1]] = decryptDes("", "");
		strings[constants[2]] = decryptDes("", "");
		strings[constants[3]] = decodeXor("", "");
		strings[constants[4]] = decryptDes("", "");
		strings[constants[5]] = decryptAes("", "");
		strings[constants[6]] = decryptDes("", "");
	}
    
    /**
     * Derives the key from a digest of secret, Base64-decodes the input and decrypts it. Any
     * failure prints the stack trace and returns null instead of throwing.
     */
    private static String decryptAes(String strToDecrypt, String secret) {
    	try {
    		SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
    		Cipher cipher = Cipher.getInstance("");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }
    
    /**
     * Base64-decodes encoded as UTF-8 text, then XORs each character with the key character at the
     * same position modulo the key length. With a two-character key, input positions 0, 1 and 2
     * use key characters 0, 1 and 0.
     */
    private static String decodeXor(final String encoded, final String key) {
    	final String input = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    	
        final StringBuilder builder = new StringBuilder();
        
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        
        final char[] inputChars = input.toCharArray();
        final int inputLength = inputChars.length;
        int inputIndex = constants[1];
        
        while (isLessThan(inputIndex, inputLength)) {
	    	final char c = inputChars[inputIndex];
	        builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
	        ++keyIndex;
	        ++inputIndex;
        }
        return String.valueOf(builder);
    }
    
    /**
     * Same flow as decryptAes, except Arrays.copyOf cuts or pads the digest to constants[10] bytes
     * before it becomes a DES key, since DES takes a fixed-length key.
     */
    private static String decryptDes(String strToDecrypt, String secret) {
    	try {
    		SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }
	
	/**
	 * Private but marked for Guice, which can still call it. The TaskManager is fetched from the
	 * plugin only once, here.
	 */
	@Inject
    private HunterInfoBox(SquireHunter hunter) {
        this.hunter = hunter;
        this.taskManager = hunter.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }
}
