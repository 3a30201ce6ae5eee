/*
 * Runs work on a background pool, on a single-thread scheduler or on the Android main thread. Each
 * task given to the pool or the scheduler is wrapped in ReportingRunnable or ReportingCallable, so
 * an exception is reported before it reaches the returned Future. The static block builds all
 * executors and captures the main looper once. isMainThread compares against that looper to choose
 * between running inline and handing the work off.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {
    private static ScheduledExecutorService scheduler;
    private static ExecutorService workerPool;

    private static final Looper mainLooper;
    private static final Handler mainHandler;
    /**
     * When true, runOffMainThread runs the task inline even on the main thread.
     */
    private static boolean forceSynchronous = false;

    public static ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    // leaves the main thread; elsewhere the runnable runs inline
    public static Future<?> runOffMainThread(Runnable run) {
        if (AppExecutors.isMainThread() && !AppExecutors.forceSynchronous) {
            // The cast selects submit(Callable), so a thrown exception is reported and then stored
            // in the Future.
            return workerPool.submit((Callable<?>) new ReportingRunnable(run));
        }
        run.run();
        return UserInfoUtils.defaultFuture;
    }

    public static Future<?> submit(Runnable run) {
        return workerPool.submit((Callable<?>) new ReportingRunnable(run));
    }

    public static Future<?> execute(Runnable run) {
        return submit(run);
    }

    public static Future<?> submitAsync(Runnable run) {
        return submit(run);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return workerPool.submit(new ReportingCallable<>(callable));
    }

    public static Future<?> schedule(Runnable run, long delay, TimeUnit timeUnit) {
        // A zero delay goes through runOffMainThread, so the task runs inline when the caller is
        // already off the main thread.
        return delay == 0 ? AppExecutors.runOffMainThread(run) : scheduler.schedule((Callable<?>) new ReportingRunnable(run), delay, timeUnit);
    }

    public static void runOnMainThread(Runnable run) {
        if (AppExecutors.isMainThread()) {
            run.run();
        } else {
            // Only the posted path is wrapped for reporting; the inline call runs the bare
            // runnable.
            mainHandler.post(new ReportingRunnable(run));
        }
    }

    public static void runOnMain(Runnable run) {
        runOnMainThread(run);
    }

    public static Future<?> postDelayed(Runnable r, long delay) {
        FutureTask task = new FutureTask<>(r, null);
        // Handler.postDelayed returns false when it cannot queue the task, for example while its
        // looper is quitting; a placeholder Future is then returned instead.
        return mainHandler.postDelayed(task, delay) ? task : UserInfoUtils.placeholderFuture;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == mainLooper;
    }

    static {
        NamedThreadFactory factory = new NamedThreadFactory("application");
        workerPool = new ThreadPoolExecutor(
                4,
                20,
                10L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque(),
                factory);
        scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("app-scheduler"));
        mainLooper = Looper.getMainLooper();
        mainHandler = new Handler(mainLooper);
    }
}
