/*
 * Tests TaskManager with three annotated tasks of priority -1, 0 and 50, checking run order,
 * blocking, the idle name and sleep counting.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
    /**
     * Shared by every task so a pass can be read as one ordered list; pass clears it first.
     */
    private static final List<String> ran = new ArrayList<>();

    private final TaskManager manager = new TaskManager();

    /** Acts, or not, as acting says, and notes that it ran. */
    private abstract static class TestTask extends Task
    {
        /**
         * Set by each test to choose whether run reports acting.
         */
        boolean acting;
        /**
         * When positive, run puts the manager to sleep for that many ticks before returning.
         */
        int sleepTicks;

        @Override
        public boolean run()
        {
            ran.add(getClass().getAnnotation(TaskDesc.class).name());
            if (sleepTicks > 0)
            {
                sleep(sleepTicks);
            }
            return acting;
        }
    }

    @TaskDesc(name = "Low", priority = -1)
    private static class Low extends TestTask
    {
    }

    @TaskDesc(name = "Middle")
    private static class Middle extends TestTask
    {
    }

    @TaskDesc(name = "High blocking", priority = 50, blocking = true)
    private static class HighBlocking extends TestTask
    {
    }

    private final Low low = new Low();
    private final Middle middle = new Middle();
    private final HighBlocking high = new HighBlocking();

    private void pass()
    {
        ran.clear();
        manager.onGameTick();
    }

    @Test
    void tasksRunHighestPriorityFirstAndIdlingWhenNoneActs()
    {
        // Given lowest first, they still run highest priority first.
        manager.setTasks(List.of(low, middle, high));

        pass();
        assertEquals(List.of("High blocking", "Middle", "Low"), ran);
        assertEquals("Idling", manager.getCurrentTask());
    }

    @Test
    void aBlockingTaskThatActsEndsThePassAndANonBlockingOneDoesNot()
    {
        manager.setTasks(List.of(low, middle, high));

        // Middle acts but is not blocking, so Low still runs and Middle becomes current.
        middle.acting = true;
        pass();
        assertEquals(List.of("High blocking", "Middle", "Low"), ran);
        assertEquals("Middle", manager.getCurrentTask());

        // High blocks, so its acting pass runs nothing after it.
        high.acting = true;
        pass();
        assertEquals(List.of("High blocking"), ran);
        assertEquals("High blocking", manager.getCurrentTask());

        // With nothing acting the current task goes back to idling.
        high.acting = false;
        middle.acting = false;
        pass();
        assertEquals("Idling", manager.getCurrentTask());
    }

    @Test
    void sleepSkipsThatManyTicks()
    {
        manager.setTasks(List.of(middle));
        // Pass 1 puts the manager to sleep for 2 ticks, so passes 2 and 3 run nothing and pass 4
        // runs Middle.
        middle.sleepTicks = 2;
        pass();
        middle.sleepTicks = 0;

        pass();
        pass();
        assertEquals(List.of(), ran);
        pass();
        assertEquals(List.of("Middle"), ran);
    }
}
