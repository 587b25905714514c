package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * Checks for full bird snares
 */
@TaskDesc(
        name = "Checking Snare",
        priority = 1
)
public class CheckSnare extends BaseTask
{
    @Override
    public boolean executeTask()
    {
        Map<WorldPoint, SnareSpot> spots = this.getRegistry().getTraps();
        if (spots.isEmpty() || Players.getLocal().isAnimating() || Players.getLocal().isMoving())
        {
            return false;
        }
        SnareSpot fullSpot = null;
        for (WorldPoint wp : spots.keySet())
        {
            SnareSpot spot = spots.get(wp);
            if (equals(spot.getState(), SnareState.FULL))
            {
                fullSpot = spot;
            }
        }

        if (isNull(fullSpot))
        {
            return false;
        }

        TileObject nearest = TileObjects.getNearest(x ->
                x.getId() == numbers[2] ||
                        x.getId() == numbers[3] ||
                        x.getId() == numbers[4]
        );

        if (isNull(nearest))
        {
            return false;
        }

        nearest.interact(strings[0]);
        return true;
    }

    @Inject
    public CheckSnare(TrapManager registry, SquireHunterConfig config)
    {
        super(registry, config, HunterCategory.BIRDS);
    }

    private static String decryptDes(String encryptedMessage, String keyString)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hash = digest.digest(keyString.getBytes(StandardCharsets.UTF_8));
            byte[] key = Arrays.copyOf(hash, 8);
            String cipherType = "DES";
            SecretKeySpec key_spec = new SecretKeySpec(key, cipherType);
            Cipher cipher = Cipher.getInstance(cipherType);
            cipher.init(Cipher.DECRYPT_MODE, key_spec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Constants and strings resolved when the class is loaded
    private static int[] numbers;
    private static String[] strings;


    private static boolean isNull(Object obj)
    {
        return obj == null;
    }
    private static boolean equals(Object a, Object b)
    {
        return a == b;
    }
    static
    {
        initNumbers();
        initStrings();
    }
    private static void initNumbers()
    {
        numbers = new int[7];
        numbers[0] = (67 - 0 + 163 - 138 ^ 69 - 0 + 105 - 85) & (52 - 3 + 14 - 2 ^ 117 - 90 + 77 - 62 ^ "".length() ^ -" ".length());
        numbers[1] = " ".length();
        numbers[2] = ~0x953 & 0x2dd7;
        numbers[3] = ~0x940 & 0x2ddd;
        numbers[4] = -(~0x2420 & 0x6f69) & (~0x1000 & 0x7feb);
        numbers[5] = 0x61 ^ 0x69;
        numbers[6] = " ".length() + " ".length();
    }
    private static void initStrings()
    {
        strings = new String[numbers[1]];
        strings[numbers[0]] = decryptDes("",
                "migeb");
    }

}
