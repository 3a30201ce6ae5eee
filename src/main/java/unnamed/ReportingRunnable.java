/*
 * Wraps a Runnable as both a Runnable and a Callable<Void>, reporting and rethrowing any
 * RuntimeException. call returns null, so executors can produce a Future from it.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportingRunnable extends ReportingWrapper<Runnable> implements Runnable, Callable<Void> {

	ReportingRunnable(Runnable task) {
		super(task);
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (RuntimeException e) {
			this.reportCrash(e);
			throw e;
		}
	}

	@Override
	public Void call() {
		try {
			task.run();
		} catch (RuntimeException e) {
			this.reportCrash(e);
			throw e;
		}

		return null;
	}
}
