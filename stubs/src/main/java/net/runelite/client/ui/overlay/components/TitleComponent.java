// Stand-in for the client's TitleComponent: a panel's title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		return new Dimension(0, PanelComponent.LINE_HEIGHT);
	}

	@Override
	public String toString()
	{
		return text;
	}
}
