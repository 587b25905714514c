// Stand-in for the client's OverlayManager: the overlays that the client draws.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;
import lombok.Getter;

@Getter
public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public void add(Overlay overlay)
	{
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}
}
