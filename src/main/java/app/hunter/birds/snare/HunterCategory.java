/*
 * Selects which hunting method the plug-in runs.
 */
package app.hunter.birds.snare;

/**
 * The hunting method; each task acts only for its own.
 */
public enum HunterCategory
{
    BIRDS,
    CHINS,
    SALLIES,
    FALCONRY,
    PITFALL
}
