// Stand-in for the client's plug-in loader: one injector holds the client, the EventBus, the
// ConfigManager and the OverlayManager; each plug-in is created in a child injector that binds
// the plug-in and installs it as a module, then started and put on the EventBus.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@Getter
public class PluginManager
{
	private final Client client = new Client();
	private final Injector injector;

	public PluginManager()
	{
		Static.setClient(client);
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(new EventBus());
			binder.bind(ConfigManager.class).toInstance(new ConfigManager());
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
		});
	}

	public <T> T get(Class<T> type)
	{
		return injector.getInstance(type);
	}

	@SuppressWarnings("unchecked")
	public <T extends Plugin> T startPlugin(String className) throws Exception
	{
		Class<T> type = (Class<T>) Class.forName(className);
		T plugin = type.getDeclaredConstructor().newInstance();
		Module module = binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		};
		plugin.injector = injector.createChildInjector(module);
		plugin.startUp();
		get(EventBus.class).register(plugin);
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		get(EventBus.class).unregister(plugin);
		plugin.shutDown();
	}
}
