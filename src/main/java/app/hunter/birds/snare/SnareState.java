/*
 * The states a tracked trap can be in, set from the object that spawns on its tile.
 */
package app.hunter.birds.snare;

public enum SnareState
{
    OPEN,
    EMPTY,
    FULL,
    TRANSITION
}
