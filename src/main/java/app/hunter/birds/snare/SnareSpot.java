package app.hunter.birds.snare;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class SnareSpot
{
	public static final Duration RESET_DURATION = Duration.ofMinutes(1);
	private final WorldPoint location;
	private int objectId;
	private Instant lastReset = Instant.now();
	private SnareState state = SnareState.OPEN;

	public SnareSpot(final GameObject object)
	{
		this.objectId = object.getId();
		this.location = object.getWorldLocation();
	}

	public SnareState getState()
	{
		return this.state;
	}

	public void setState(final SnareState state)
	{
		this.state = state;
	}

	public WorldPoint getLocation()
	{
		return this.location;
	}

	public int getObjectId()
	{
		return this.objectId;
	}

	public void setObjectId(int id)
	{
		this.objectId = id;
	}

	public double getProgress()
	{
		final Duration elapsed = Duration.between(this.lastReset, Instant.now());

        return (elapsed.compareTo(RESET_DURATION) < 0)
				? (double) elapsed.toMillis() / RESET_DURATION.toMillis()
				: 1.0;
	}

	public void resetTimer()
	{
		this.lastReset = Instant.now();
	}

	public Instant getLastReset()
	{
		return this.lastReset;
	}
}
