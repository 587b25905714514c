// Stand-in for Unethicalite's Rand.
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public class Rand
{
	/**
	 * A random number from min up to, not including, max.
	 */
	public static int nextInt(int min, int max)
	{
		return ThreadLocalRandom.current().nextInt(min, max);
	}
}
