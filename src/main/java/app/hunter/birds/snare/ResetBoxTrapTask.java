package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting box trap", priority = 15)
public class ResetBoxTrapTask extends BaseTask
{
    private static final String FULL_TRAP_ACTION = xorDecode("", "");
    private static final String TRAP_ACTION = xorDecode("", "");
    private static final String REQUIRED_ACTION = decrypt("", "");

    @Inject
    public ResetBoxTrapTask(
            final TrapManager registry,
            final SquireHunterConfig config
    )
    {
        super(registry, config, HunterCategory.CHINS);
    }

    @Override
    public boolean executeTask()
    {
        // Don't do anything while the player plays this animation
        if (Players.getLocal().getAnimation() == 5212) return false;

        // Get the full or empty trap that has waited the longest
        final SnareSpot spot = this.getRegistry().getTraps().values().stream().filter((p) ->
        {
            if (p.getState() == SnareState.FULL || p.getState() == SnareState.EMPTY) return true;
            return false;
        }).min(Comparator.comparing((p) -> -p.getProgress())).orElse(null);

        if (Objects.isNull(spot)) return false;
        final TileObject trap = TileObjects.getFirstAt(spot.getLocation(), (p) -> p.hasAction(REQUIRED_ACTION));
        if (Objects.isNull(trap)) return false;
        final String action = spot.getState() == SnareState.FULL ? FULL_TRAP_ACTION : TRAP_ACTION;
        trap.interact(action);
        return true;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String encoded, final String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : encoded.toCharArray())
        {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    // Decrypts Base64 text with a key derived from the digest of the given key
    private static String decrypt(final String encoded, final String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
