// Stand-in for Minecraft 1.21.5's class_1255 (ThreadExecutor): tasks queued by execute run when the host drains them.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class class_1255<R extends Runnable> implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(Runnable task) {
        // Always queues, while Minecraft runs the task at once on its own thread.
        tasks.add(task);
    }

    protected void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
