package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class BaseTask extends Task
{
    private final TrapManager registry;
    private final SquireHunterConfig config;
    private final HunterCategory bait;

    public BaseTask(
            final TrapManager clientRegistry,
            final SquireHunterConfig config,
            final HunterCategory bait
    )
    {
        this.registry = clientRegistry;
        this.config = config;
        this.bait = bait;
    }

    @Override
    public boolean run()
    {
        if (this.config.method() != this.bait)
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
