// Stand-in for the client's PanelComponent: a box of components, one a line.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity
{
	static final int LINE_HEIGHT = 16;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int height = border.y + border.height;
		for (LayoutableRenderableEntity child : children)
		{
			height += child.render(graphics).height;
		}
		return new Dimension(border.x + preferredSize.width + border.width, height);
	}
}
