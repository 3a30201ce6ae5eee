/*
 * Creates non-daemon threads in the security manager's thread group, or else the current thread's
 * group, at priority 2 unless another priority is given. Each name has the tag, a pool number
 * shared by all factories and a thread number counted per factory. Example: tag application with
 * pool number 1 names threads application-pool-1-thread-1, then -2, and so on.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
  private static final AtomicInteger poolCount = new AtomicInteger(1);

  private final ThreadGroup group;
  private final AtomicInteger threadCount = new AtomicInteger(1);
  private final String namePrefix;
  private final int priority;

  public NamedThreadFactory(String tag, int priority) {
    final SecurityManager manager = System.getSecurityManager();
    group = (manager != null) ? manager.getThreadGroup() : Thread.currentThread().getThreadGroup();
    namePrefix = tag + "-pool-" + poolCount.getAndIncrement() + "-thread-";
    this.priority = priority;
  }

  public NamedThreadFactory(String tag) {
    this(tag, 2);
  }

  @Override
  public Thread newThread(Runnable runnable) {
    final Thread thread =
        new Thread(group, runnable, namePrefix + threadCount.getAndIncrement(), 0);
    thread.setDaemon(false);
    thread.setPriority(priority);
    return thread;
  }
}
