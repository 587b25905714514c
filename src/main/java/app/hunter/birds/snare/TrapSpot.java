/*
 * Fixed box trap spots: a tile to walk back to and an ordered list of trap tiles. As with bird
 * locations, callers take a prefix of the list sized by the trap limit, so earlier tiles are
 * always preferred.
 */
package app.hunter.birds.snare;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

/**
 * Box trap spots: where to walk back to, and the trap tiles, nearest first. Black chinchompas
 * are in the wilderness, where one more trap may be laid.
 */
public enum TrapSpot
{
    GREY_CHINCHOMPA(new WorldPoint(2344, 3546, 0), new WorldPoint(2343, 3545, 0), new WorldPoint(2345, 3547, 0),
            new WorldPoint(2343, 3547, 0), new WorldPoint(2345, 3545, 0), new WorldPoint(2347, 3546, 0)),
    RED_CHINCHOMPA(new WorldPoint(2556, 2935, 0), new WorldPoint(2555, 2934, 0), new WorldPoint(2557, 2936, 0),
            new WorldPoint(2555, 2936, 0), new WorldPoint(2557, 2934, 0), new WorldPoint(2559, 2935, 0)),
    /**
     * Seven tiles rather than six, so the extra trap allowed in the wilderness still has a tile to
     * go on.
     */
    BLACK_CHINCHOMPA(new WorldPoint(3144, 3771, 0), new WorldPoint(3143, 3770, 0), new WorldPoint(3145, 3772, 0),
            new WorldPoint(3143, 3772, 0), new WorldPoint(3145, 3770, 0), new WorldPoint(3147, 3771, 0),
            new WorldPoint(3141, 3771, 0));

    private final WorldPoint location;
    private final List<WorldPoint> trapTiles;

    TrapSpot(WorldPoint location, WorldPoint... trapTiles)
    {
        this.location = location;
        this.trapTiles = Arrays.asList(trapTiles);
    }

    public WorldPoint getLocation()
    {
        return location;
    }

    /**
     * The first limit trap tiles, or all of them when there are fewer.
     */
    public List<WorldPoint> getTrapTiles(int limit)
    {
        // Math.min keeps subList in range: a limit of 7 gives all seven black chinchompa tiles but
        // only the six that the other spots have.
        return trapTiles.subList(0, Math.min(limit, trapTiles.size()));
    }
}
