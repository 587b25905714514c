/*
 * Settings for the hunter plug-in. The method choice decides which tasks act, and each location or
 * animal setting goes with one method: birds, chinchompas or pitfalls. Every setting has a
 * default, so nothing here is ever unset.
 */
package gg.normetro.hunter;

import app.hunter.birds.snare.BirdLocation;
import app.hunter.birds.snare.HunterCategory;
import app.hunter.birds.snare.PitfallAnimalSettings;
import app.hunter.birds.snare.TrapSpot;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * Tests write settings under this same group name, so the two must match.
 */
@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config
{
    /**
     * The method decides which category's tasks act; the others do nothing.
     */
    @ConfigItem(position = 0, keyName = "method", name = "Method", description = "What to hunt")
    default HunterCategory method()
    {
        return HunterCategory.BIRDS;
    }

    /**
     * Only used for bird snares; its trap tiles give the places for snares.
     */
    @ConfigItem(position = 1, keyName = "birdLocation", name = "Bird location", description = "Where to lay bird snares")
    default BirdLocation birdLocation()
    {
        return BirdLocation.COPPER_LONGTAIL;
    }

    /**
     * Only used for box traps; its trap tiles give the places for traps.
     */
    @ConfigItem(position = 2, keyName = "chinLocation", name = "Chinchompa location", description = "Where to lay box traps")
    default TrapSpot chinLocation()
    {
        return TrapSpot.GREY_CHINCHOMPA;
    }

    /**
     * Only used for pitfalls; its drop name decides which item is dropped.
     */
    @ConfigItem(position = 3, keyName = "pitfallAnimal", name = "Pitfall animal", description = "What to catch in pitfalls")
    default PitfallAnimalSettings pitfallAnimal()
    {
        return PitfallAnimalSettings.SPINED_LARUPIA;
    }

    @ConfigItem(position = 4, keyName = "buryBones", name = "Bury bones", description = "Bury bones instead of dropping them")
    default boolean buryBones()
    {
        return false;
    }

    /**
     * When on, laying box traps uses a knife on teak logs, or a herb on swamp tar when there is no
     * knife.
     */
    @ConfigItem(position = 5, keyName = "tickManipulation", name = "Tick manipulation", description = "Use tick manipulation while laying box traps")
    default boolean tickManipulation()
    {
        return false;
    }
}
