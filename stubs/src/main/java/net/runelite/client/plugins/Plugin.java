// Stand-in for the client's Plugin: a Guice module of its own, started and stopped by the
// PluginManager, which hands it its injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}

	public Injector getInjector()
	{
		return injector;
	}
}
