package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * Resets the bird  snares if empty
 */
@TaskDesc(
        name = "Resetting bird snare",
        priority = 15,
        blocking = true
)
public class ResetSnare extends BaseTask
{
    @Override
    public boolean executeTask()
    {
        Map<WorldPoint, SnareSpot> spots = getRegistry().getTraps();
        if (spots.isEmpty() || Players.getLocal().isAnimating() || Players.getLocal().isMoving())
        {
            return false;
        }

        SnareSpot emptySpot = null;
        for (WorldPoint wp :
                spots.keySet())
        {
            SnareSpot spot = spots.get(wp);
            if (equals(spot.getState(), SnareState.EMPTY))
            {
                emptySpot = spot;
            }
        }

        if (isNull(emptySpot))
        {
            return false;
        }

        TileObject nearest = TileObjects.getNearest(ResetSnare.numbers[2]);
        if (isNull(nearest))
        {
            return false;
        }
        nearest.interact(ResetSnare.strings[0]);
        return true;
    }

    @Inject
    public ResetSnare(TrapManager registry, SquireHunterConfig config)
    {
        super(registry, config, HunterCategory.BIRDS);
    }

    private static String xorDecode(String encryptedMessage, String keyString)
    {
        encryptedMessage = new String(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedMessage = new StringBuilder();
        char[] messageArr = encryptedMessage.toCharArray();
        char[] keyArr = keyString.toCharArray();
        for (int i = ResetSnare.numbers[0], j = ResetSnare.numbers[0]; j < messageArr.length; i++, j++)
        {
            decryptedMessage.append(((char) (messageArr[j] ^ keyArr[i % keyArr.length])));
        }
        return String.valueOf(decryptedMessage);
    }

    // Constants and strings resolved when the class is loaded
    private static int[] numbers;
    private static String[] strings;

    private static void initNumbers()
    {
        ResetSnare.numbers = new int[3];
        ResetSnare.numbers[0] = (0x13 ^ 0xe ^ (0x25 ^ 0x19)) & (0x3d ^ 2 ^ (0xb5 ^ 0xab) ^ -" ".length());
        ResetSnare.numbers[1] = " ".length();
        ResetSnare.numbers[2] = ~0x185d & 0x3cdd;
    }
    private static void initStrings()
    {
        ResetSnare.strings = new String[ResetSnare.numbers[1]];
        ResetSnare.strings[ResetSnare.numbers[0]] = xorDecode("",
                "");
    }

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

}
