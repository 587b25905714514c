/*
 * Runs the plug-in on the falconry method: it turns run on, walks to the hunting area, sends the
 * falcon at the nearest kebbit, drops furs and retrieves the falcon.
 */
package app.hunter.birds.snare;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.hunter.HunterTestBase;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class FalconryTest extends HunterTestBase
{
    /**
     * The tile the task walks to before hunting.
     */
    private static final WorldPoint AREA_CENTRE = new WorldPoint(2370, 3589, 0);

    @Test
    void runIsTurnedOnTheAreaReachedAndTheFalconSentAtTheNearestKebbit() throws Exception
    {
        // With 60 run energy and run off, tick 1 turns run on; turning it on here keeps tick 2
        // from toggling again so that tick walks to the centre instead.
        client.setRunEnergy(60);
        start(HunterCategory.FALCONRY);

        tick(1);
        client.setRunEnabled(true);
        tick(1);
        stand(AREA_CENTRE);
        // The spotted kebbit is 2 tiles away and the dark one 6, so the spotted one is chosen; the
        // third NPC is not a kebbit and is skipped.
        client.getNpcs().addAll(List.of(new NPC("Dark kebbit", AREA_CENTRE.dx(6)),
                new NPC("Spotted kebbit", AREA_CENTRE.dy(-2)), new NPC("Matthias", AREA_CENTRE.dx(1))));
        tick(1);

        assertEquals(List.of("toggleRun", "setDestination " + AREA_CENTRE,
                "interact Spotted kebbit at " + AREA_CENTRE.dy(-2)), actions());
        assertEquals("Hunting kebbits", currentTask());
    }

    @Test
    void fursAreDroppedPastTheTargetCountAndTheFalconRetrievedAtTheHintArrow() throws Exception
    {
        client.setRunEnabled(true);
        stand(AREA_CENTRE);
        for (int i = 0; i < 3; i++)
        {
            client.getInventory().add(new Item(10125, "Spotted kebbit fur"));
        }
        // The falcon offers the action the task looks for, taken from its fourth string.
        NPC falcon = new NPC("Gyr Falcon", AREA_CENTRE.dx(4), actionOf(KebbitHuntTask.class, "strings", 3));
        client.setHintArrowNpc(falcon);
        start(HunterCategory.FALCONRY);

        // One tick drops all three furs and then retrieves the falcon the hint arrow points at.
        tick(1);

        assertEquals(List.of("interact Spotted kebbit fur (10125)", "interact Spotted kebbit fur (10125)",
                "interact Spotted kebbit fur (10125)", "interact " + falcon), actions());
    }
}
