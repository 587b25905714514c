// Stand-in for the client's LineComponent: a panel's line, with text at the left and right.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		return new Dimension(0, PanelComponent.LINE_HEIGHT);
	}

	@Override
	public String toString()
	{
		return left + " " + right;
	}
}
