/*
 * Fixed bird snaring spots, each a centre tile plus an ordered list of trap tiles. Callers take a
 * prefix of that list sized by how many traps may be laid, so the order in each constant decides
 * which tiles are filled first.
 */
package app.hunter.birds.snare;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

/**
 * Bird snaring spots: the centre and the trap tiles, nearest first.
 */
public enum BirdLocation
{
    /**
     * The first tile after the centre is the one used when only one trap is allowed.
     */
    CRIMSON_SWIFT(new WorldPoint(2607, 2927, 0), new WorldPoint(2606, 2926, 0), new WorldPoint(2608, 2928, 0),
            new WorldPoint(2606, 2928, 0), new WorldPoint(2608, 2926, 0), new WorldPoint(2610, 2927, 0)),
    COPPER_LONGTAIL(new WorldPoint(2342, 3598, 0), new WorldPoint(2341, 3597, 0), new WorldPoint(2343, 3599, 0),
            new WorldPoint(2341, 3599, 0), new WorldPoint(2343, 3597, 0), new WorldPoint(2345, 3598, 0)),
    TROPICAL_WAGTAIL(new WorldPoint(2525, 2913, 0), new WorldPoint(2524, 2912, 0), new WorldPoint(2526, 2914, 0),
            new WorldPoint(2524, 2914, 0), new WorldPoint(2526, 2912, 0), new WorldPoint(2528, 2913, 0));

    private final WorldPoint center;
    private final List<WorldPoint> trapTiles;

    BirdLocation(WorldPoint center, WorldPoint... trapTiles)
    {
        this.center = center;
        // Arrays.asList keeps the varargs order that getTrapTiles depends on; the list is
        // fixed-size.
        this.trapTiles = Arrays.asList(trapTiles);
    }

    public WorldPoint getCenter()
    {
        return center;
    }

    /**
     * The first limit trap tiles, or all of them when there are fewer.
     */
    public List<WorldPoint> getTrapTiles(int limit)
    {
        // Math.min keeps subList in range: with five tiles, a limit of 2 gives the first two and a
        // limit of 9 gives all five.
        return trapTiles.subList(0, Math.min(limit, trapTiles.size()));
    }
}
