/*
 * Runs the plug-in on the birds method against a scripted game state and checks the recorded
 * client actions. One test follows snare laying; the other follows a tracked snare from dropping
 * meat through check, reset and loot.
 */
package app.hunter.birds.snare;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.hunter.HunterTestBase;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BirdSnareTest extends HunterTestBase
{
    /**
     * The first trap tile of COPPER_LONGTAIL, which is the only tile allowed at hunter level 1.
     */
    private static final WorldPoint TILE = new WorldPoint(2341, 3597, 0);

    @Test
    void snaresAreLaidOnAFreeTileTakingOneLyingThereFirst() throws Exception
    {
        client.getInventory().add(new Item(10006, "Bird snare"));
        start(HunterCategory.BIRDS);
        stand(BirdLocation.COPPER_LONGTAIL.getCenter());

        // Tick 1 walks to the free tile; tick 2 picks up the snare lying on it; tick 3 lays the
        // snare from the inventory while standing there.
        tick(1);
        client.getTileItems().add(new TileItem(10006, "Bird snare", TILE));
        tick(1);
        client.getTileItems().clear();
        stand(TILE);
        tick(1);

        assertEquals(List.of("walkTo " + TILE, "interact Bird snare (10006) at " + TILE,
                "interact Bird snare (10006)"), actions());
        assertEquals("Setup Bird Snare", currentTask());
    }

    @Test
    void trackedSnaresAreCheckedResetAndLootedAndTheMeatDropped() throws Exception
    {
        // Raw bird meat is dropped before anything else is done.
        client.getInventory().add(new Item(9978, "Raw bird meat"));
        start(HunterCategory.BIRDS);
        stand(TILE);
        tick(1);
        assertEquals(List.of("interact Raw bird meat (9978)"), actions());
        assertEquals("Dropping Items", currentTask());

        client.getInventory().clear();
        // Spawned while the player stands on the tile just after a tick, so the snare is tracked;
        // the second object makes it full and due to be checked.
        spawn(new GameObject(9345, "Bird snare", TILE));
        spawn(new GameObject(9373, "Bird snare", TILE));
        tick(1);
        assertEquals("interact Bird snare (9373) at " + TILE, actions().get(1));
        assertEquals("Checking Snare", currentTask());

        // This object marks the snare empty, and an empty snare is reset.
        spawn(new GameObject(9344, "Bird snare", TILE));
        tick(1);
        assertEquals("interact Bird snare (9344) at " + TILE, actions().get(2));
        assertEquals("Resetting bird snare", currentTask());

        // This object marks the snare as changing, and the snare lying three tiles away is picked
        // up.
        spawn(new GameObject(9346, "Bird snare", TILE));
        client.getTileItems().add(new TileItem(10006, "Bird snare", TILE.dx(3)));
        tick(1);
        assertEquals(List.of("interact Bird snare (10006) at " + TILE.dx(3)), actions().subList(3, actions().size()));
        assertEquals("Looting bird snare", currentTask());
    }
}
