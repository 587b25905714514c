package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting box trap", priority = 1)
public class LootBoxTrapTask extends BaseTask
{
    private static final String ITEM_ACTION = xorDecode("", "");

    @Inject
    public LootBoxTrapTask(final TrapManager registry, final SquireHunterConfig config)
    {
        super(registry, config, HunterCategory.CHINS);
    }

    @Override
    public boolean executeTask()
    {
        // Pick up the first item 10008 within 3 tiles
        final List<TileItem> items = TileItems.getSurrounding(Players.getLocal().getWorldLocation(), 3, 10008);
        if (Objects.nonNull(items) && !items.isEmpty()) {
            items.stream()
                    .findFirst()
                    .ifPresent((p) -> p.interact(ITEM_ACTION));
            return true;
        }
        return false;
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
}
