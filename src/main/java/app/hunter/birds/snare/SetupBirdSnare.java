package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(
        name = "Setup Bird Snare",
        priority = 20,
        blocking = true
)
public class SetupBirdSnare extends BaseTask
{
    // Item id of the bird snare
    private static final int BIRD_SNARE = 10006;

    /**
     * Index 0 is used on a snare lying on the ground and index 1 on one in the inventory. An entry
     * is null if decrypt failed.
     */
    private static String[] actions;

    static
    {
        actions = new String[2];
        actions[0] = decrypt("5Mgz+qI2ghY=", "bYvhO");
        actions[1] = decrypt("18o3ywkYarA=", "ppyTP");
    }

    /**
     * Read once at construction, so later config changes are not picked up here.
     */
    private final BirdLocation birdLocation = this.getConfig().birdLocation();
    private long lastActionTick = 0;

    @Inject
    public SetupBirdSnare(TrapManager registry, SquireHunterConfig config)
    {
        super(registry, config, HunterCategory.BIRDS);
    }

    @Override
    public boolean executeTask()
    {
        if (this.getRegistry().isBusy())
        {
            return false;
        }

        Player local = Players.getLocal();
        // Walks to the area centre only while the stored tick is more than 2 ahead of the counter.
        // For example, a stored 105 against 102 walks.
        if (lastActionTick - 2 > this.getRegistry().getTickCounter().get())
        {
            if (!Movement.shouldWalk())
            {
                return false;
            }
            Movement.walkTo(this.birdLocation.getCenter());
            return true;
        }

        WorldPoint snareTrap = this.getRegistry().findNearestFreeTile(this.birdLocation);
        if (null == snareTrap)
        {
            return false;
        }

        // Waits until an ongoing animation reaches frame 10.
        if (local.isAnimating()
                && local.getAnimationFrame() < 10)
        {
            return false;
        }

        // Pick up snares already lying on the trap tile
        Tile tile = Tiles.getAt(snareTrap);
        if (null != tile && null != tile.getGroundItems())
        {
            List<TileItem> groundItems = tile.getGroundItems()
                    .stream()
                    .filter(g -> g.getId() == BIRD_SNARE)
                    .collect(Collectors.toList());

            if (!groundItems.isEmpty())
            {
                groundItems.get(0).interact(actions[0]);
                // Backdates the stamp by half the distance to the trap, using integer division.
                // For example, tick 500 and distance 6 give 497.
                this.lastActionTick = this.getRegistry().getTickCounter().get()
                        - (local.distanceTo(snareTrap) / 2);
                return true;
            }
        }

        // The snare is only used from the inventory while standing exactly on the trap tile.
        if (!local.getWorldLocation().equals(snareTrap))
        {
            Movement.walkTo(snareTrap);
            return true;
        }

        Item snareInvItem = Inventory.getFirst(BIRD_SNARE);
        if (null == snareInvItem)
        {
            return false;
        }

        snareInvItem.interact(actions[1]);
        this.lastActionTick = this.getRegistry().getTickCounter().get();
        return true;
    }

    // Decodes a Base64 Blowfish-encrypted string, keyed by the MD5 of the given key
    private static String decrypt(String encoded, String key)
    {
        try
        {
            // An MD5 digest is 16 bytes, which is a valid Blowfish key length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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
