// Stand-in for the client's start: loads the plug-in named by the first argument in the stand-in
// client, applies the settings given as group.key=value, posts a few game ticks, then prints the
// overlays' last rendered text and the actions that the plug-in took.
package net.runelite.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

public class RuneLite
{
	private static final int TICKS = 5;

	public static void main(String[] args) throws Exception
	{
		PluginManager manager = new PluginManager();
		for (int i = 1; i < args.length; i++)
		{
			String[] setting = args[i].split("[.=]", 3);
			manager.get(ConfigManager.class).setConfiguration(setting[0], setting[1], setting[2]);
		}

		Plugin plugin = manager.startPlugin(args[0]);
		for (int tick = 0; tick < TICKS; tick++)
		{
			manager.get(EventBus.class).post(new GameTick());
			Thread.sleep(600);
		}

		Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		for (Overlay overlay : manager.get(OverlayManager.class).getOverlays())
		{
			overlay.render(graphics);
			if (overlay instanceof OverlayPanel)
			{
				System.out.println("Overlay " + overlay.getClass().getSimpleName() + ":");
				System.out.println(((OverlayPanel) overlay).getLastRenderedText());
			}
		}
		System.out.println("Actions after " + TICKS + " game ticks:");
		manager.getClient().getActions().forEach(action -> System.out.println("  " + action));
		manager.stopPlugin(plugin);
	}
}
