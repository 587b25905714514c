/*
 * Tests TrapManager on its own: which spawns it tracks and under which tile, how states follow
 * object ids, when it forgets tiles, how many traps the level allows, which supplies each method
 * needs, which free tile it picks and how many caught items it drops. Tests start on falconry so
 * that no trap-laying task acts on its own, leaving tracking driven only by the test's spawns and
 * ticks.
 */
package app.hunter.birds.snare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.HunterTestBase;

import java.util.List;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrapManagerTest extends HunterTestBase
{
    /**
     * The first and second trap tiles of COPPER_LONGTAIL.
     */
    private static final WorldPoint P = new WorldPoint(2341, 3597, 0);
    private static final WorldPoint Q = new WorldPoint(2343, 3599, 0);

    @BeforeEach
    void startFalconry() throws Exception
    {
        start(HunterCategory.FALCONRY);
    }

    /** The player stands on the tile for a tick, then a trap object appears there. */
    private GameObject layAt(WorldPoint point, int id, int orientation)
    {
        // The tick records the player's tile, which is the only tile where a spawn is then
        // tracked.
        stand(point);
        tick(1);
        return spawn(new GameObject(id, "Trap", point, orientation, 1, 1));
    }

    private SnareState stateAt(WorldPoint point)
    {
        return traps().getTraps().get(point).getState();
    }

    @Test
    void onlyTrapsSpawnedOnThePlayersTileAtTheLastTickAreTracked()
    {
        // A spawn before any tick is ignored; after the tick, P is tracked and Q is not, as the
        // player stands on P.
        stand(P);
        spawn(new GameObject(9345, "Bird snare", P));
        assertTrue(traps().getTraps().isEmpty(), "no tick yet");

        tick(1);
        spawn(new GameObject(9345, "Bird snare", P));
        spawn(new GameObject(9345, "Bird snare", Q));

        assertEquals(Set.of(P), traps().getTraps().keySet());
        // An object with id 9345 marks a trap as open.
        assertEquals(SnareState.OPEN, stateAt(P));
    }

    @Test
    void trapsFacingWestOrSouthAreKeyedOneTileOver()
    {
        // Three traps on P with different orientations are keyed at P.dx(-1), P.dy(-1) and P.
        layAt(P, 9343, 512);
        spawn(new GameObject(9002, "Box trap", P, 0, 1, 1));
        spawn(new GameObject(8992, "Net trap", P, 1024, 1, 1));

        assertEquals(Set.of(P.dx(-1), P.dy(-1), P), traps().getTraps().keySet());
    }

    @Test
    void spawnsOnATrackedTileChangeItsStateAndMakeTheManagerBusy() throws Exception
    {
        // The manager counts as busy right after a tracked spawn and no longer 600 ms later.
        assertFalse(traps().isBusy());
        layAt(P, 9345, 0);
        assertTrue(traps().isBusy());

        // Ids 9344, 9346 and 9373 give empty, changing and full in turn.
        spawn(new GameObject(9344, "Bird snare", P));
        assertEquals(SnareState.EMPTY, stateAt(P));
        spawn(new GameObject(9346, "Bird snare", P));
        assertEquals(SnareState.TRANSITION, stateAt(P));
        spawn(new GameObject(9373, "Bird snare", P));
        assertEquals(SnareState.FULL, stateAt(P));
        spawn(new GameObject(9373, "Bird snare", Q));
        assertEquals(Set.of(P), traps().getTraps().keySet(), "untracked tiles are ignored");

        Thread.sleep(600);
        assertFalse(traps().isBusy());
    }

    @Test
    void eachTickCountsAndForgetsTilesThatAreEmptyOrShowAnUnsetTrap()
    {
        // Four ticks run below: one in each layAt, one on Q and the final one.
        long ticks = traps().getTickCounter().get();
        layAt(P, 9345, 0);
        stand(Q);
        tick(1);
        // The event is posted with no object in the scene, so Q is tracked but empty and is
        // forgotten at the next tick, inside layAt(r).
        post(new GameObjectSpawned(new GameObject(9345, "Bird snare", Q)));
        WorldPoint r = Q.dx(3);
        layAt(r, 9345, 0);
        assertEquals(Set.of(P, r), traps().getTraps().keySet(), "Q holds no object");

        // A young tree on r counts as an unset trap, so the final tick forgets r.
        client.getGameObjects().add(new GameObject(9341, "Young tree", r));
        tick(1);
        assertEquals(Set.of(P), traps().getTraps().keySet());
        assertEquals(ticks + 4, traps().getTickCounter().get());
    }

    @Test
    void theTrapLimitGrowsWithTheLevelAndInTheWildernessOffAllPkWorlds()
    {
        // Switching to birds after start means the trap limit now counts snares; one snare in the
        // inventory is enough while under the limit.
        client.setLevel(Skill.HUNTER, 39);
        set("method", HunterCategory.BIRDS);
        client.getInventory().add(new Item(10006, "Bird snare"));
        assertTrue(traps().hasRequiredSupplies());

        layAt(P, 9345, 0);
        layAt(Q, 9345, 0);
        assertFalse(traps().hasRequiredSupplies(), "39 / 20 + 1 = 2 traps");

        // Wilderness level 5 allows one more trap, but not on an all-PK world.
        client.setWildernessLevel(5);
        assertTrue(traps().hasRequiredSupplies());
        client.getWorld().setAllPkWorld(true);
        assertFalse(traps().hasRequiredSupplies());
    }

    @Test
    void eachMethodNeedsItsOwnSupplies()
    {
        set("method", HunterCategory.CHINS);
        client.getInventory().add(new Item(10006, "Bird snare"));
        // Chinchompas need a box trap; a bird snare does not count.
        assertFalse(traps().hasRequiredSupplies());
        client.getInventory().add(new Item(10008, "Box trap"));
        assertTrue(traps().hasRequiredSupplies());

        set("method", HunterCategory.SALLIES);
        client.getInventory().add(new Item(954, "Rope"));
        // Sallies need both a rope and a small fishing net.
        assertFalse(traps().hasRequiredSupplies());
        client.getInventory().add(new Item(303, "Small fishing net"));
        assertTrue(traps().hasRequiredSupplies());

        set("method", HunterCategory.FALCONRY);
        // Falconry never reports supplies, even with all of these held.
        assertFalse(traps().hasRequiredSupplies());
    }

    @Test
    void theNearestFreeTileIsAmongTheTilesThatTheLimitAllows()
    {
        // From (2343,3600), level 1 allows only P; level 59 gives 59 / 20 + 1 = 3 tiles, P, Q and
        // (2341,3599), and Q at one tile away is nearest.
        stand(new WorldPoint(2343, 3600, 0));
        assertEquals(P, traps().findNearestFreeTile(BirdLocation.COPPER_LONGTAIL), "level 1: one tile");

        client.setLevel(Skill.HUNTER, 59);
        assertEquals(Q, traps().findNearestFreeTile(BirdLocation.COPPER_LONGTAIL));

        layAt(Q, 9345, 0);
        // Q is taken, and from (2340,3600) the tile (2341,3599) at one tile is nearer than P at
        // three.
        stand(new WorldPoint(2340, 3600, 0));
        assertEquals(new WorldPoint(2341, 3599, 0), traps().findNearestFreeTile(BirdLocation.COPPER_LONGTAIL));

        layAt(P, 9345, 0);
        layAt(new WorldPoint(2341, 3599, 0), 9345, 0);
        // All three allowed tiles hold traps, so there is no free tile.
        assertNull(traps().findNearestFreeTile(BirdLocation.COPPER_LONGTAIL));
    }

    @Test
    void caughtItemsAreDroppedUpToNineAPass() throws Exception
    {
        // The inventory action an item must offer to be dropped, taken from TrapManager's third
        // string.
        String action = actionOf(TrapManager.class, "stringConstants", 2);
        client.getInventory().add(new Item(10033, "Chinchompa", "Other"));
        // An item without that action is not dropped, so nothing acted.
        assertFalse(traps().dropTrapItems());

        for (int i = 0; i < 10; i++)
        {
            client.getInventory().add(new Item(10034, "Red chinchompa", action));
        }
        assertTrue(traps().dropTrapItems());
        // Ten items offer the action but a pass drops only nine, each by the same interaction.
        assertEquals(List.of("interact Red chinchompa (10034)"), List.copyOf(Set.copyOf(actions())));
        assertEquals(9, actions().size());
    }
}
