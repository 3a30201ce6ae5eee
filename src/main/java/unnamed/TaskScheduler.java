/*
 * Static task dispatcher with a pause switch. While paused, execute queues tasks, and flushPending
 * later replays them. Otherwise each task runs on its own new Thread. pause also wakes the
 * PoolWorkers waiting in idleWorkers so they see the flag and exit.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Centralized logic to handle threads.
 */
class TaskScheduler {

    /**
     * Volatile so PoolWorker can read it without taking lock; the writes shown here happen under
     * lock.
     */
    static volatile boolean paused;
    static String lock = new String("mutex");
    static ArrayList<PoolWorker> idleWorkers = new ArrayList<PoolWorker>();
    static ArrayList<PoolWorker> workers = new ArrayList<PoolWorker>();
    static ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
    static ArrayList<Runnable> resumedTasks = new ArrayList<Runnable>();


    /**
     * Leaves the scheduler unpaused with an empty queue: tasks queued before reset are discarded,
     * never run.
     */
    static void reset() {
        pause();

        synchronized (lock) {
            pendingTasks.clear();
        }
        flushPending();
    }

    /**
     * Runs each task on a new thread unless paused. If starting the thread raises
     * OutOfMemoryError, the task is dropped and AdColonyManager.disable() is called.
     */
    static void execute(Runnable runnable) {
        synchronized (lock) {
            if (paused) {
                pendingTasks.add(runnable);
                return;
            }
        }

        // Create a new thread for the task.
        Thread thread = new Thread(runnable);
        try {
            thread.start();
        }
        catch (OutOfMemoryError e) {
            AdColonyLog.error.print((Object) "Out of memory. Disabling AdColony.");
            AdColonyManager.disable();
        }
    }

    /**
     * Pending tasks are moved out under lock and executed outside it; paused is already false, so
     * each one starts a thread instead of being queued again.
     */
    static void flushPending() {
        synchronized (lock) {
            paused = false;
            resumedTasks.clear();
            resumedTasks.addAll(pendingTasks);
            pendingTasks.clear();
            workers.clear();
        }

        for (Runnable runnable : resumedTasks) {
            execute(runnable);
        }
    }

    static void pause() {
        synchronized (lock) {
            paused = true;

            // Each notify needs the worker's monitor. A woken worker sees paused and leaves its
            // loop, and clearing idleWorkers drops the references to the workers.
            for (PoolWorker worker : idleWorkers) {
                synchronized (worker) {
                    worker.notify();
                }
            }

            synchronized (lock) {
                idleWorkers.clear();
            }
        }
    }
}
