/*
 * Base for plug-ins that run a fixed set of task classes. On start it builds each task through the
 * injector, puts the ones marked register on the EventBus, and gives all of them to one
 * TaskManager. Each GameTick the plug-in gets then drives one manager pass. On stop the subclass
 * hook runs first, then registered tasks leave the bus and the manager drops its tasks.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in that runs its tasks through a TaskManager, one pass each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
    private final TaskManager manager = new TaskManager();
    /**
     * Only the tasks put on the EventBus, so shutDown unregisters exactly those.
     */
    private final List<Task> registered = new ArrayList<>();
    private boolean paintDisabled;
    private Instant started;

    @Inject
    private EventBus eventBus;

    /**
     * Each class must be a Task subclass annotated with TaskDesc, because startUp casts every
     * instance and reads the annotation.
     */
    protected abstract Class<?>[] tasks();

    /**
     * Runs after the tasks are handed to the manager, so they exist when this is called.
     */
    protected void onStart()
    {
    }

    /**
     * Runs before any task leaves the EventBus or the manager is stopped.
     */
    protected void onStop()
    {
    }

    @Override
    protected void startUp()
    {
        started = Instant.now();
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            // Building through the injector fills the task's own injected fields.
            Task task = (Task) getInjector().getInstance(type);
            tasks.add(task);
            if (type.getAnnotation(TaskDesc.class).register())
            {
                eventBus.register(task);
                registered.add(task);
            }
        }
        // The manager sorts the tasks by priority, so the order returned by tasks() does not
        // matter.
        manager.setTasks(tasks);
        onStart();
    }

    @Override
    protected void shutDown()
    {
        onStop();
        registered.forEach(eventBus::unregister);
        registered.clear();
        manager.stop();
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        // Each game tick runs one pass of the tasks, unless a task has put the manager to sleep.
        manager.onGameTick();
    }

    public Instant getStarted()
    {
        return started;
    }

    public TaskManager getManager()
    {
        return manager;
    }

    public boolean isPaintDisabled()
    {
        return paintDisabled;
    }
}
