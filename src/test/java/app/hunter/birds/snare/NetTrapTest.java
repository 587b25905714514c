/*
 * Runs the plug-in on the sallies method: it loots what a failed trap left, sets up a young tree,
 * walks to a changing net trap and checks a full one.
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

class NetTrapTest extends HunterTestBase
{
    private static final WorldPoint TILE = new WorldPoint(2474, 3239, 0);

    @Test
    void aTreeIsSetUpAfterLootingWhatAFailedTrapLeft() throws Exception
    {
        // The action a young tree must offer to be set up, taken from TrapManager's first string.
        String setUp = actionOf(TrapManager.class, "stringConstants", 0);
        client.getInventory().addAll(List.of(new Item(303, "Small fishing net"), new Item(954, "Rope")));
        client.getGameObjects().add(new GameObject(9341, "Young tree", TILE.dx(5), setUp));
        // A rope 12 tiles away, as a failed trap would leave; it is looted before any tree is set
        // up.
        client.getTileItems().add(new TileItem(954, "Rope", TILE.dx(12)));
        client.setRunEnergy(50);
        start(HunterCategory.SALLIES);
        stand(TILE);

        // Tick 1 picks up the rope; with the rope gone, tick 2 turns run on at 50 energy and sets
        // up the tree.
        tick(1);
        assertEquals("Looting items from a failed trap", currentTask());
        client.getTileItems().clear();
        tick(1);

        assertEquals(List.of("interact Rope (954) at " + TILE.dx(12), "toggleRun",
                "interact Young tree (9341) at " + TILE.dx(5)), actions());
        assertEquals("Setting up net trap", currentTask());
    }

    @Test
    void theTrapIsApproachedWhileChangingAndCheckedWhenFull() throws Exception
    {
        client.setBaseX(2432);
        client.setBaseY(3200);
        start(HunterCategory.SALLIES);
        stand(TILE);
        tick(1);
        // A net trap whose orientation keeps its key on TILE itself, as TrapManagerTest shows for
        // this orientation.
        spawn(new GameObject(8992, "Net trap", TILE, 1024, 1, 1));
        // This object marks the trap as changing, so the task walks to it instead of interacting.
        spawn(new GameObject(8987, "Net trap", TILE));
        tick(1);
        assertEquals(List.of("setDestination " + TILE), actions());
        assertEquals("Walking to net trap that is changing", currentTask());

        spawn(new GameObject(8986, "Net trap", TILE));
        // The pause lets the trap manager stop counting as busy before the trap is checked.
        Thread.sleep(600);
        // Three ticks give check, a tick asleep, then check again.
        tick(3);
        assertEquals(List.of("interact Net trap (8986) at " + TILE, "interact Net trap (8986) at " + TILE),
                actions().subList(1, actions().size()), "one tick asleep after each check");
        assertEquals("Checking net trap", currentTask());
    }
}
