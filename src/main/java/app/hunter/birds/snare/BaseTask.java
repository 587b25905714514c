package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class BaseTask extends Task
{
    private final TrapManager registry;
    private final SquireHunterConfig config;
    private final HunterCategory category;

    public BaseTask(
            final TrapManager registry,
            final SquireHunterConfig config,
            final HunterCategory category
    )
    {
        this.registry = registry;
        this.config = config;
        this.category = category;
    }

    @Override
    public boolean run()
    {
        if (this.config.method() != this.category)
        {
            return false;
        }
        return this.executeTask();
    }

    protected abstract boolean executeTask();

    public SquireHunterConfig getConfig()
    {
        return this.config;
    }

    public TrapManager getRegistry()
    {
        return this.registry;
    }
}
