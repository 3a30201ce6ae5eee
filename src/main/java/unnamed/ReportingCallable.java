/*
 * Wraps a Callable so that any Exception it throws is reported through ReportingWrapper and then
 * rethrown unchanged; Errors pass through unreported.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportingCallable<T> extends ReportingWrapper<Callable<T>> implements Callable<T> {

	ReportingCallable(Callable<T> task) {
		super(task);
	}

	@Override
	public T call() throws Exception {
		try {
			return task.call();
		} catch (Exception e) {
			this.reportCrash(e);
			throw e;
		}
	}
}
