/*
 * Base for one unit of work that TaskManager runs each pass. setTasks fills the package-private
 * manager field, so sleep only works after that call.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    TaskManager manager;

    /**
     * @return true when the task acted
     */
    public abstract boolean run();

    /**
     * The task manager runs no pass for the next ticks game ticks.
     */
    protected void sleep(int ticks)
    {
        manager.sleep(ticks);
    }

    TaskDesc getDesc()
    {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
