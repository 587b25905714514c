// Stand-in for the client's OverlayPosition: where an overlay sits on the game screen.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT, BOTTOM_LEFT
}
