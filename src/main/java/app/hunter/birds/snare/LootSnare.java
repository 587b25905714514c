package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

/**
 * Loot task for the bird hunter
 */
@TaskDesc(
        name = "Looting bird snare",
        priority = 1
)
public class LootSnare extends BaseTask
{
    @Override
    public boolean executeTask()
    {
        List<TileItem> loot = TileItems.getSurrounding(Players.getLocal().getWorldLocation(), 3, LootSnare.numbers[3]);

        if (isNotNull(loot) && !loot.isEmpty())
        {
            if (Players.getLocal().isAnimating())
            {
                return false;
            }
            loot.stream().findFirst().ifPresent(x -> x.interact(LootSnare.strings[LootSnare.numbers[2]]));
            return true;
        }
        return false;
    }

    // Constants and strings resolved when the class is loaded
    private static String[] strings;
    private static int[] numbers;

    @Inject
    public LootSnare(TrapManager registry, SquireHunterConfig config)
    {
        super(registry, config, HunterCategory.BIRDS);
    }

    private static String xorDecode(String encryptedMessage, String keyString)
    {
        encryptedMessage = new String(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedMessage = new StringBuilder();
        char[] messageArr = encryptedMessage.toCharArray();
        char[] keyArr = keyString.toCharArray();
        for (int i = LootSnare.numbers[2], j = LootSnare.numbers[2]; isLess(j, messageArr.length); i++, j++)
        {
            decryptedMessage.append(((char) (messageArr[j] ^ keyArr[i % keyArr.length])));
        }
        return String.valueOf(decryptedMessage);
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }
    static
    {
        initNumbers();
        initStrings();
    }
    private static boolean isLess(int m, int op)
    {
        return m < op;
    }
    private static void initStrings()
    {
        LootSnare.strings = new String[LootSnare.numbers[1]];
        LootSnare.strings[LootSnare.numbers[2]] = xorDecode("",
                "");
    }
    private static void initNumbers()
    {
        LootSnare.numbers = new int[4];
        LootSnare.numbers[0] = "   ".length();
        LootSnare.numbers[1] = " ".length();
        LootSnare.numbers[2] = (0x71 ^ 0x5b) & ~(0x28 ^ 0x16);
        LootSnare.numbers[3] = ~0xa0 & 0x27b6;
    }

}
