// Stand-in for the client's Overlay: something drawn over the game each frame.
package net.runelite.client.ui.overlay;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

@Getter
@Setter
public abstract class Overlay implements LayoutableRenderableEntity
{
	private OverlayPosition position = OverlayPosition.TOP_LEFT;
}
