package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.birds.snare.BirdLocation;
import app.hunter.birds.snare.HunterCategory;
import app.hunter.birds.snare.KebbitHuntTask;
import app.hunter.birds.snare.TrapManager;
import gg.normetro.hunter.overlay.HunterInfoBox;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

import org.junit.jupiter.api.Test;

class SquireHunterTest extends HunterTestBase
{
    private static final String WALK_TO_FIRST_LONGTAIL_TILE = "walkTo (2341, 3597, 0)";

    @Test
    void startingAddsTheOverlayAndSubscribersAndRunsAPassEachTickUntilStopped() throws Exception
    {
        client.getInventory().add(new Item(10006, "Bird snare"));
        start(HunterCategory.BIRDS);
        EventBus bus = manager.get(EventBus.class);
        List<?> overlays = manager.get(OverlayManager.class).getOverlays();

        assertEquals(1, overlays.size());
        assertTrue(overlays.get(0) instanceof HunterInfoBox);
        assertTrue(bus.isRegistered(TrapManager.class));
        assertTrue(bus.isRegistered(KebbitHuntTask.class));

        tick(2);
        assertEquals(List.of(WALK_TO_FIRST_LONGTAIL_TILE, WALK_TO_FIRST_LONGTAIL_TILE), actions());

        manager.stopPlugin(hunter);
        tick(1);
        assertEquals(2, actions().size());
        assertTrue(overlays.isEmpty());
        assertFalse(bus.isRegistered(TrapManager.class));
        assertFalse(bus.isRegistered(KebbitHuntTask.class));
    }

    @Test
    void overlayShowsRuntimeCurrentTaskAndHunterXp() throws Exception
    {
        client.getInventory().add(new Item(10006, "Bird snare"));
        start(HunterCategory.BIRDS);
        HunterInfoBox box = (HunterInfoBox) manager.get(OverlayManager.class).getOverlays().get(0);

        box.render(null);
        String[] lines = box.getLastRenderedText().split("\n");
        assertTrue(lines[2].endsWith(" 00:00:00"), lines[2]);
        assertTrue(lines[3].endsWith(" Idling"), lines[3]);
        assertTrue(lines[4].endsWith(" 00"), lines[4]);

        tick(1);
        post(new ExperienceGained(Skill.HUNTER));
        post(new ExperienceGained(Skill.HUNTER));
        box.render(null);
        lines = box.getLastRenderedText().split("\n");
        assertTrue(lines[3].endsWith(" Setup Bird Snare"), lines[3]);
        assertTrue(lines[4].matches(".* 2[1-9][0-9]*"), "count 2, then a positive hourly rate: " + lines[4]);
    }

    @Test
    void onlyHunterExperienceDropsAreCounted() throws Exception
    {
        start(HunterCategory.FALCONRY);

        post(new ExperienceGained(Skill.HUNTER));
        post(new ExperienceGained(Skill.WOODCUTTING));
        post(new ExperienceGained(Skill.HUNTER));

        assertEquals(2, hunter.getExperience());
    }

    @Test
    void settingsChooseTheMethodAndTheSpot() throws Exception
    {
        client.getInventory().add(new Item(10006, "Bird snare"));
        set("birdLocation", BirdLocation.CRIMSON_SWIFT);
        start(HunterCategory.PITFALL);

        tick(1);
        assertEquals(List.of(), actions(), "bird tasks act only for BIRDS");
        assertEquals("Idling", currentTask());

        set("method", HunterCategory.BIRDS);
        tick(1);
        assertEquals(List.of("walkTo (2606, 2926, 0)"), actions());
    }
}
