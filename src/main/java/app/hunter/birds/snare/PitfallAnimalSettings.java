/*
 * Describes each pitfall animal by the NPC name to look for, an optional rectangular area it is
 * hunted in, and the name of the item it drops, which tasks match by name in the inventory.
 */
package app.hunter.birds.snare;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

/**
 * Pitfall animals: the NPC's name, the area it is hunted in (null for anywhere) and its drop.
 */
public enum PitfallAnimalSettings
{
    SPINED_LARUPIA("Spined larupia",
            new RectangularArea(new WorldPoint(2548, 2880, 0), new WorldPoint(2566, 2897, 0)), "Larupia fur"),
    HORNED_GRAAHK("Horned graahk",
            new RectangularArea(new WorldPoint(2761, 3000, 0), new WorldPoint(2790, 3015, 0)), "Graahk fur"),
    /**
     * This animal has no area, so code reading getArea must handle null for it.
     */
    SABRE_TOOTHED_KYATT("Sabre-toothed kyatt", null, "Kyatt fur");

    private final String npcName;
    private final RectangularArea area;
    private final String dropName;

    PitfallAnimalSettings(String npcName, RectangularArea area, String dropName)
    {
        this.npcName = npcName;
        this.area = area;
        this.dropName = dropName;
    }

    public String getNpcName()
    {
        return npcName;
    }

    public RectangularArea getArea()
    {
        return area;
    }

    public String getDropName()
    {
        return dropName;
    }
}
