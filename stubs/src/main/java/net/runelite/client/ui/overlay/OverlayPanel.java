// Stand-in for the client's OverlayPanel: an overlay that lays out its panel's components each
// frame and then clears them. The stand-in draws nothing: it keeps the laid-out lines as the last
// rendered text.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Getter;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();

	@Getter
	private String lastRenderedText = "";

	@Override
	public Dimension render(Graphics2D graphics)
	{
		lastRenderedText = panelComponent.getChildren().stream()
			.map(Object::toString)
			.reduce((a, b) -> a + "\n" + b)
			.orElse("");
		Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}
}
