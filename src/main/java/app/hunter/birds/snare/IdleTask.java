package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Idling")
public class IdleTask extends Task
{
    public IdleTask()
    {
    }

    @Override
    public boolean run()
    {
        return false;
    }
}
