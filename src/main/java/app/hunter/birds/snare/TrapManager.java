package app.hunter.birds.snare;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

/**
 * Tracked traps keyed by the tile they occupy, so one tile never holds two entries and a new
 * placement there replaces the old one.
 */
@Singleton
public class TrapManager {
    @Getter
    private final Map<WorldPoint, SnareSpot> traps = new HashMap<>();
    @Inject
    public TrapManager(SquireHunter plugin, SquireHunterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static final int[] intConstants = new int[19];
    private static final String[] stringConstants = new String[3];

    private final SquireHunterConfig config;
    @Getter
    private final AtomicLong tickCounter = new AtomicLong(4);
    private final SquireHunter plugin;
    @Getter
    private WorldPoint lastPlayerLocation;
    @Getter
    private Instant lastActionTime = Instant.ofEpochMilli(0);

    // Object ids, item ids and small numbers used below
    static {
        intConstants[0] = -1;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 8732;
        intConstants[4] = 8990;
        intConstants[5] = 9000;
        intConstants[6] = 9341;
        intConstants[7] = 50721;
        intConstants[8] = 10006;
        intConstants[9] = 10008;
        intConstants[10] = 303;
        intConstants[11] = 954;
        intConstants[12] = 12;
        intConstants[13] = 8;
        intConstants[14] = 20;
        intConstants[15] = 5;
        intConstants[16] = 2;
        intConstants[17] = 3;
        intConstants[18] = 4;
    }

    static {
        // This block must stay after the one above, because static initializers run in source
        // order and the decrypt helpers read intConstants[13] and intConstants[16].
        stringConstants[intConstants[1]] = decryptDes("Q9vt4F114qogPA1O4rBwBg==", "ZpSyZ");
        stringConstants[intConstants[2]] = decryptBlowfish("xmNeLtqQnE4=", "gQIfY");
        stringConstants[intConstants[16]] = decryptDes("cTIXtsVO4+8=", "xBLuh");
    }

    /**
     * Busy while the last change to the player's traps is less than one game tick (600 ms) old.
     */
    public boolean isBusy() {
        return lastActionTime.plusMillis(600).isAfter(Instant.now());
    }

    public void removeTrap(SnareSpot trap) {
        traps.remove(trap.getLocation());
    }


    /**
     * Picks the tracked trap closest to loc within maxDistance, or null when none is that close.
     */
    public SnareSpot findTrapNear(WorldPoint loc, int maxDistance) {
        return traps.values().stream()
                .filter(t -> t.getLocation().distanceTo(loc) <= maxDistance)
                .min(Comparator.comparing(t -> t.getLocation().distanceTo(loc)))
                .orElse(null);
    }

    // Decodes Base64 text encrypted with DES, keyed by the first 8 bytes of the key's MD5
    private static String decryptDes(String encrypted, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, intConstants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE. On any failure the helper prints the trace and
            // returns null, which leaves that stringConstants entry null.
            cipher.init(intConstants[16], skeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes Base64 text encrypted with Blowfish, keyed by the key's MD5
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[16], skeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only tiles from getTrapTiles for the current limit that hold no tracked trap are candidates.
     * The result is null when all of them are taken.
     */
    public WorldPoint findNearestFreeTile(BirdLocation hunterLocation) {
        return hunterLocation.getTrapTiles(getTrapLimit()).stream()
                .filter(trapLocation -> !this.traps.containsKey(trapLocation))
                .min(Comparator.comparing(loc -> loc
                        .distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    /**
     * This is false when supplies are short, when either of the two listed items is missing, or
     * when no trap object is within 12 tiles. Otherwise it answers for the first such object that
     * getTrapObjects returns, which need not be the nearest.
     */
    public boolean shouldDismantleTrap() {
        List<TileObject> trapObjects = getTrapObjects();
        if (!hasRequiredSupplies())
            return intConstants[1] != 0;
        if (!Inventory.contains(intConstants[11]) || !Inventory.contains(intConstants[10]))
            return intConstants[1] != 0;
        for (TileObject trap : trapObjects)
            if (trap.distanceTo(Players.getLocal()) <= intConstants[12])
                return trap.hasAction(stringConstants[intConstants[1]]);
        return intConstants[1] != 0;
    }

    public List<TileObject> getTrapObjects() {
        // These five ids must match the ones onGameTick and getNearestTrapObject check.
        int[] trapObjectIds = new int[intConstants[15]];
        trapObjectIds[intConstants[1]] = intConstants[3];
        trapObjectIds[intConstants[2]] = intConstants[4];
        trapObjectIds[intConstants[16]] = intConstants[5];
        trapObjectIds[intConstants[17]] = intConstants[6];
        trapObjectIds[intConstants[18]] = intConstants[7];

        return TileObjects.getAll(trapObjectIds);
    }

    /**
     * Categories other than the three checked here never have the items. The result is also false
     * once the tracked count reaches the trap limit.
     */
    public boolean hasRequiredSupplies() {
        final HunterCategory category = config.method();
        boolean hasRequiredItems = intConstants[1] != 0;
        if (category == HunterCategory.BIRDS)
            hasRequiredItems = Inventory.contains(intConstants[8]);
        if (category == HunterCategory.CHINS)
            hasRequiredItems = Inventory.contains(intConstants[9]);
        if (category == HunterCategory.SALLIES)
            hasRequiredItems = Inventory.contains(intConstants[10])
                    && Inventory.contains(intConstants[11]);
        return getTrapLimit() > traps.size() && hasRequiredItems;
    }

    public WorldPoint findNearestFreeTile(TrapSpot trapSpot) {
        return trapSpot.getTrapTiles(getTrapLimit()).stream()
                .filter(trapLocation -> !this.traps.containsKey(trapLocation))
                .min(Comparator.comparing(loc -> loc
                        .distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    /**
     * Up to nine items get the action. On the ninth, count reaches 0 and the loop returns true
     * early. Otherwise the result is true only if at least one item was handled, so an empty match
     * gives false.
     */
    public boolean dropTrapItems() {
        int count = intConstants[13];
        for (Item trapItem : Inventory.getAll(item -> item.hasAction(action -> stringConstants[intConstants[16]].equals(action)))) {
            trapItem.interact(stringConstants[intConstants[2]]);
            if (count-- <= 0)
                return intConstants[2] != 0;
        }

        return count < intConstants[13];
    }

    public TileObject getNearestTrapObject() {
        int[] trapObjectIds = new int[intConstants[15]];
        trapObjectIds[intConstants[1]] = intConstants[3];
        trapObjectIds[intConstants[2]] = intConstants[4];
        trapObjectIds[intConstants[16]] = intConstants[5];
        trapObjectIds[intConstants[17]] = intConstants[6];
        trapObjectIds[intConstants[18]] = intConstants[7];

        return TileObjects.getNearest(trapObjectIds);
    }

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned event) {
        GameObject obj = event.getGameObject();
        WorldPoint point = obj.getWorldLocation();
        SnareSpot trap = traps.get(point);

        switch (obj.getId()) {
            case 9380:
            case 9345:
                // A new trap counts only if it spawns on the tile the player held at the last
                // tick, so traps laid by others are ignored.
                if (lastPlayerLocation != null && point.distanceTo(lastPlayerLocation) == 0) {
                    traps.put(point, new SnareSpot(obj));
                    lastActionTime = Instant.now();
                }
                break;

            case 9343:
            case 9002:
            case 8992:
            case 8731:
            case 50723:
                if (lastPlayerLocation != null && point.distanceTo(lastPlayerLocation) == 0) {
                    Angle angle = new Angle(obj.getOrientation());
                    Direction direction = angle.getNearestDirection();
                    WorldPoint pos = point;
                    // Rotated objects facing west or south are keyed one tile over in that
                    // direction. Every other facing keeps the spawn tile.
                    switch (direction) {
                        case WEST:
                            pos = point.dx(intConstants[0]);
                            break;
                        case SOUTH:
                            pos = point.dy(intConstants[0]);
                            break;
                    }

                    traps.put(pos, new SnareSpot(obj));
                    lastActionTime = Instant.now();
                }
                break;

            case 9344:
            case 9385:
            case 19224:
                // The remaining groups only change traps already tracked on this tile. Spawns on
                // untracked tiles are ignored.
                if (trap != null) {
                    trap.setState(SnareState.EMPTY);
                    trap.resetTimer();
                    lastActionTime = Instant.now();
                }
                break;

            case 9346:
            case 9347:
            case 9349:
            case 9374:
            case 9376:
            case 9378:
            case 9381:
            case 9386:
            case 9387:
            case 9388:
            case 9390:
            case 9391:
            case 9392:
            case 9393:
            case 9394:
            case 9396:
            case 9397:
            case 2025:
            case 2026:
            case 2028:
            case 2029:
            case 8972:
            case 8974:
            case 8985:
            case 8987:
            case 8993:
            case 8997:
            case 9005:
            case 19225:
            case 19218:
            case 19851:
            case 20128:
            case 20129:
            case 20130:
            case 20131:
            case 9003:
            case 50719:
                if (trap != null)
                    trap.setState(SnareState.TRANSITION);
                break;

            case 9373:
            case 9377:
            case 9379:
            case 9375:
            case 9004:
            case 9348:
            case 8996:
            case 19226:
            case 20649:
            case 20648:
            case 20650:
            case 20651:
            case 50717:
            case 9383:
            case 9382:
            case 8986:
            case 8734:
            case 9384:
            case 721:
                if (trap != null) {
                    trap.setState(SnareState.FULL);
                    trap.resetTimer();
                    lastActionTime = Instant.now();
                }
                break;
        }
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        // This is a separate get and set, not one atomic increment.
        tickCounter.set(tickCounter.get() + 1);

        // Removal goes through the iterator so the map can shrink while it is being walked.
        Iterator<Map.Entry<WorldPoint, SnareSpot>> it = traps.entrySet().iterator();
        // Example: if RESET_DURATION were 60 seconds, traps not reset within the last 120 seconds
        // would be dropped.
        Instant resetThreshold = Instant.now().minus(SnareSpot.RESET_DURATION.multipliedBy(2));

        while (it.hasNext()) {
            Map.Entry<WorldPoint, SnareSpot> entry = it.next();
            SnareSpot trap = entry.getValue();
            WorldPoint location = entry.getKey();

            // Drop traps that have not been reset for too long
            if (trap.getLastReset().isBefore(resetThreshold)) {
                it.remove();
                continue;
            }

            boolean foundSnare = intConstants[1] != 0;
            boolean hasTrapObject = intConstants[1] != 0;

            for (GameObject object : Tiles.getAt(location).getGameObjects()) {
                if (object == null)
                    continue;

                foundSnare = intConstants[2] != 0;
                if (isEqual(object.getId(), (intConstants[3]))
                        || isEqual(object.getId(), (intConstants[4]))
                        || isEqual(object.getId(), (intConstants[5]))
                        || isEqual(object.getId(), (intConstants[6]))
                        || isEqual(object.getId(), (intConstants[7]))) {
                    hasTrapObject = intConstants[2] != 0;
                }
            }

            // Forget tiles that are empty or show one of the trap objects
            if (!foundSnare || hasTrapObject) {
                it.remove();
            }
        }

        // This is set last so the next spawn events compare against the position from this tick.
        lastPlayerLocation = Players.getLocal().getWorldLocation();
    }

    private int getTrapLimit() {
        // Integer division, for example level 59 gives 59 / 20 + 1 = 3 traps. Being in the
        // wilderness on a world that is not all-PK raises that to 4.
        int limit = Skills.getLevel(Skill.HUNTER) / intConstants[14] + intConstants[2];
        if (isPositive(Game.getWildyLevel()) && !Worlds.getCurrentWorld().isAllPkWorld())
            limit++;
        return limit;
    }

    private static boolean isPositive(int variable) {
        return variable > 0;
    }

    private static boolean isEqual(int variable, int comparison) {
        return variable == comparison;
    }
}
