/*
 * Runs the plug-in on the pitfall method and checks that the chosen animal's drop is dropped and
 * that teasing puts the tasks to sleep.
 */
package app.hunter.birds.snare;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.hunter.HunterTestBase;

import java.util.List;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class PitfallTest extends HunterTestBase
{
    private static final String DROP_FUR = "drop Larupia fur (10045)";

    @Test
    void theAnimalsDropIsDroppedAndTeasingPausesTheTasks() throws Exception
    {
        // Two furs and a knife: only the furs match the drop name, so two drops and the knife
        // stays.
        client.getInventory().addAll(List.of(new Item(10045, "Larupia fur"), new Item(946, "Knife"),
                new Item(10045, "Larupia fur")));
        start(HunterCategory.PITFALL);

        tick(1);
        assertEquals(List.of(DROP_FUR, DROP_FUR), actions());
        assertEquals("Idling", currentTask());

        client.getLocalPlayer().setAnimation(TeaseAnimalTask.TEASE_ANIMATION);
        tick(1);
        client.getLocalPlayer().setAnimation(-1);
        // The actions reach four by the teasing tick and no pass runs for the next four ticks; the
        // fifth tick runs a pass that adds two more.
        tick(4);
        assertEquals(4, actions().size(), "no pass for four ticks after teasing");
        tick(1);
        assertEquals(6, actions().size());
    }
}
