/*
 * Picks the falcon's target as the nearest NPC whose name contains kebbit in any letter case; NPCs
 * with no name are skipped.
 */
package app.hunter.birds.snare;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

/**
 * Finds the kebbit to send the falcon at.
 */
public class NpcLocator
{
    /**
     * @return the nearest kebbit, or null when none is near
     */
    public static NPC findTarget()
    {
        return NPCs.getNearest(npc -> npc.getName() != null && npc.getName().toLowerCase().contains("kebbit"));
    }
}
