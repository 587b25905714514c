package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

/**
 * Gets rid of leftover items and bones
 */
@TaskDesc(
        name = "Dropping Items",
        priority = 1
)
public class DropItems
        extends BaseTask
{

    @Inject
    public DropItems(TrapManager registry, SquireHunterConfig config)
    {
        super(registry, config, HunterCategory.BIRDS);
    }

    @Override
    protected boolean executeTask()
    {
        if (Inventory.contains(DropItems.numbers[2]))
        {
            Inventory.getFirst(DropItems.numbers[2]).interact(DropItems.strings[0]);
            return true;
        } else if (Inventory.contains(DropItems.numbers[3]))
        {
            if (getConfig().buryBones())
            {
                Inventory.getFirst(DropItems.numbers[3]).interact(DropItems.strings[1]);
            }
            else
            {
                Inventory.getFirst(DropItems.numbers[3]).interact(DropItems.strings[2]);
            }
            return true;
        }
        return false;
    }

    // Constants and strings resolved when the class is loaded
    private static int[] numbers;
    private static String[] strings;

    private static String decryptDes(String encryptedMessage, String keyString)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] key = digest.digest(keyString.getBytes(StandardCharsets.UTF_8));
            String cipherType = "";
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
    private static void initStrings()
    {
        DropItems.strings = new String[DropItems.numbers[5]];
        DropItems.strings[DropItems.numbers[1]] = decryptDes("",
                "");
        DropItems.strings[DropItems.numbers[0]] = xorDecode("",
                "");
        DropItems.strings[DropItems.numbers[4]] = xorDecode("",
                "");
    }

    private static String xorDecode(String encryptedMessage, String keyString)
    {
        encryptedMessage = new String(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedMessage = new StringBuilder();
        char[] messageArr = encryptedMessage.toCharArray();
        char[] keyArr = keyString.toCharArray();
        for (int i = DropItems.numbers[1], j = DropItems.numbers[1]; isLess(j, messageArr.length); i++, j++)
        {
            decryptedMessage.append(((char) (messageArr[j] ^ keyArr[i % keyArr.length])));
        }
        return String.valueOf(decryptedMessage);
    }


    static
    {
        initNumbers();
        initStrings();
    }

    private static void initNumbers()
    {
        DropItems.numbers = new int[6];
        DropItems.numbers[0] = " ".length();
        DropItems.numbers[1] = (165 + 81 - 74 + 31 ^ 108 + 159 - 223 + 125) & (0x94 ^ 0xa2 ^ (0x4f ^ 0x1b) ^ -" ".length());
        DropItems.numbers[2] = ~0x5000 & 0x76fa;
        DropItems.numbers[3] = -(~0x845 & 0x7d77) & (~0xc0 & 0x77ff);
        DropItems.numbers[4] = "  ".length();
        DropItems.numbers[5] = "   ".length();
    }

    private static boolean isLess(int m, int op)
    {
        return m < op;
    }
}
