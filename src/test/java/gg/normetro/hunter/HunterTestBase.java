/*
 * Starts the hunter plug-in through a PluginManager and drives it with events: settings written to
 * the config manager, GameTick and spawn events posted on the EventBus, and player moves set on
 * the client. Tests read the results as the client's recorded action list, the manager's current
 * task name and the TrapManager taken from the plug-in's injector.
 */
package gg.normetro.hunter;

import app.hunter.birds.snare.HunterCategory;
import app.hunter.birds.snare.TrapManager;

import java.lang.reflect.Field;
import java.lang.reflect.Array;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

/**
 * Starts SquireHunter in the stand-in client as the client does, on a game state that each test
 * sets.
 */
public abstract class HunterTestBase
{
    protected final PluginManager manager = new PluginManager();
    protected final Client client = manager.getClient();
    protected SquireHunter hunter;

    protected SquireHunter start(HunterCategory method) throws Exception
    {
        set("method", method);
        // The method is set before start so the tasks see it from the first tick.
        hunter = manager.startPlugin(SquireHunter.class.getName());
        return hunter;
    }

    protected void set(String key, Object value)
    {
        manager.get(ConfigManager.class).setConfiguration("squirehunter", key, value);
    }

    protected void post(Object event)
    {
        manager.get(EventBus.class).post(event);
    }

    protected void tick(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            // Each GameTick reaches the plug-in's onGameTick, running one manager pass unless it
            // sleeps.
            post(new GameTick());
        }
    }

    protected void stand(WorldPoint point)
    {
        client.getLocalPlayer().setWorldLocation(point);
    }

    /**
     * The game puts an object in the scene.
     */
    protected GameObject spawn(GameObject object)
    {
        // Adding to the scene before posting leaves the object in place for handlers and later
        // ticks; posting alone leaves the tile empty.
        client.getGameObjects().add(object);
        post(new GameObjectSpawned(object));
        return object;
    }

    protected TrapManager traps()
    {
        // Taken from the plug-in's injector, which also builds its tasks.
        return hunter.getInjector().getInstance(TrapManager.class);
    }

    protected String currentTask()
    {
        return hunter.getManager().getCurrentTask();
    }

    protected List<String> actions()
    {
        return client.getActions();
    }

    /**
     * The action that the code itself decoded into a private static field (or an element of one),
     * so that the game state can offer it without the test knowing what it is.
     */
    protected static String actionOf(Class<?> type, String field, int... index) throws Exception
    {
        // Reads a private static field by reflection; with an index it returns that element of the
        // field's array.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object value = f.get(null);
        return (String) (index.length == 0 ? value : Array.get(value, index[0]));
    }
}
