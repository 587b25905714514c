/*
 * Runs the plug-in on the chinchompa method and checks the recorded client actions for laying,
 * tick manipulation, and resetting and looting box traps.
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

class BoxTrapTest extends HunterTestBase
{
    /**
     * The first trap tile of GREY_CHINCHOMPA, the one used at hunter level 1.
     */
    private static final WorldPoint TILE = new WorldPoint(2343, 3545, 0);

    @Test
    void boxTrapsAreLaidOnTheChosenSpotsFreeTile() throws Exception
    {
        client.getInventory().add(new Item(10008, "Box trap"));
        start(HunterCategory.CHINS);
        stand(TrapSpot.GREY_CHINCHOMPA.getLocation());

        // As with snares: walk to the tile, take the trap lying there, then lay the one in the
        // inventory.
        tick(1);
        client.getTileItems().add(new TileItem(10008, "Box trap", TILE));
        tick(1);
        client.getTileItems().clear();
        stand(TILE);
        tick(1);

        assertEquals(List.of("walkTo " + TILE, "interact Box trap (10008) at " + TILE,
                "interact Box trap (10008)"), actions());
        assertEquals("Setup Box Trap", currentTask());
    }

    @Test
    void whileLayingTheTickManipulationSettingUsesTheKnifeOrTheTar() throws Exception
    {
        Item knife = new Item(946, "Knife");
        client.getInventory().addAll(List.of(new Item(249, "Guam leaf"), new Item(1939, "Swamp tar"), knife,
                new Item(6333, "Teak logs")));
        // The player's animation is set so that the box trap task counts as laying.
        client.getLocalPlayer().setAnimation(5212);
        start(HunterCategory.CHINS);

        // Tick 1 runs with the setting off and adds no action; tick 2 uses the knife; tick 3, with
        // no knife, uses the herb on the tar.
        tick(1);
        set("tickManipulation", true);
        tick(1);
        client.getInventory().remove(knife);
        tick(1);

        assertEquals(List.of("useOn Knife (946) -> Teak logs (6333)", "useOn Guam leaf (249) -> Swamp tar (1939)"),
                actions());
        assertEquals("Setup Box Trap", currentTask());
    }

    @Test
    void theLongestWaitingFullOrEmptyTrapIsResetAndCatchesLooted() throws Exception
    {
        // The action a trap object must offer to be reset, read from the task's own field so both
        // sides match.
        String action = actionOf(ResetBoxTrapTask.class, "REQUIRED_ACTION");
        start(HunterCategory.CHINS);
        WorldPoint other = TILE.dx(2);
        // Lays a trap on each tile: stand there, let a tick record the tile, then spawn the trap
        // object.
        for (WorldPoint point : List.of(TILE, other))
        {
            stand(point);
            tick(1);
            spawn(new GameObject(9380, "Box trap", point));
        }
        spawn(new GameObject(9385, "Box trap", TILE, action));
        // The pause makes TILE's change the earlier one, so its trap has waited longest and is
        // reset first.
        Thread.sleep(5);
        spawn(new GameObject(9383, "Shaking box", other, action));
        // A box trap lying beside the other trap is looted after the reset.
        client.getTileItems().add(new TileItem(10008, "Box trap", other.dy(1)));
        tick(1);

        assertEquals(List.of("interact Box trap (9385) at " + TILE, "interact Box trap (10008) at " + other.dy(1)),
                actions());
        assertEquals("Looting box trap", currentTask());
    }
}
