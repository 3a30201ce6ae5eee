/*
 * Reusable thread that runs its assigned task once and clears it. It then adds itself to
 * TaskScheduler.idleWorkers and waits on its own monitor until notified. It leaves the loop once
 * TaskScheduler.paused is set.
 */
package unnamed;

class PoolWorker extends Thread {
    Runnable task;

    @Override
    public void run() {
        while (true) {
            if (task != null) {
                try {
                    // A RuntimeException from the task is logged and swallowed so the thread keeps
                    // looping; Errors are not caught and end the thread.
                    task.run();
                }
                catch (RuntimeException e) {
                    Logger.d("Exception caught in reusable thread.");
                    Logger.d(e + "");
                    e.printStackTrace();
                }
                task = null;
            }

            if (TaskScheduler.paused) break;

            // Register as idle and wait until notified.
            synchronized (this) {
                // The worker holds its own monitor from registration until wait() releases it, so
                // pause cannot notify before the worker is waiting.
                synchronized (TaskScheduler.lock) {
                    TaskScheduler.idleWorkers.add(this);
                }
                try {
                    this.wait();
                }
                catch (InterruptedException e) {
                }
            }
        }
    }
}
