/*
 * Holds the plug-in's tasks in priority order and runs a pass of them on each game tick. A task
 * can call sleep to skip whole passes, and currentTask records the last one that acted, for
 * display. A task that calls sleep does not end the current pass; only an acting blocking task
 * does.
 */
package gg.normetro.client.plugins.fw;

import app.hunter.birds.snare.IdleTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Runs the plug-in's tasks, highest priority first, once each game tick.
 */
public class TaskManager
{
    /**
     * Its name is what getCurrentTask reports after a pass in which no task acted.
     */
    private static final Task IDLE = new IdleTask();

    private final List<Task> tasks = new ArrayList<>();
    private Task currentTask = IDLE;
    private int sleepTicks;

    public void setTasks(List<Task> tasks)
    {
        for (Task task : tasks)
        {
            task.manager = this;
            this.tasks.add(task);
        }
        // Sorts by descending priority; List.sort is stable, so tasks of equal priority keep the
        // order they were given in.
        this.tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
    }

    /**
     * One game tick: unless asleep, runs each task in turn. A task that acts becomes the current
     * task, and a blocking one ends the pass; when none acted, the current task is idling.
     */
    public void onGameTick()
    {
        // While asleep a tick only counts down: after sleep(2) the next two ticks do nothing and
        // the third runs a pass.
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }
        // Reset first, so a pass in which nothing acts always reports the idle task.
        currentTask = IDLE;
        for (Task task : tasks)
        {
            if (task.run())
            {
                currentTask = task;
                if (task.getDesc().blocking())
                {
                    return;
                }
            }
        }
    }

    void sleep(int ticks)
    {
        // Overwrites any sleep still pending rather than adding to it.
        sleepTicks = ticks;
    }

    public void stop()
    {
        // Sleep is cleared as well, so a later setTasks starts running on the next tick.
        tasks.clear();
        currentTask = IDLE;
        sleepTicks = 0;
    }

    public String getCurrentTask()
    {
        return currentTask.getDesc().name();
    }
}
