// Stand-in for the client's ColorScheme.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
	public static final Color BRAND_YELLOW = new Color(220, 138, 0);
}
