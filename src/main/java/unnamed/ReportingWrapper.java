/*
 * Holds the wrapped task and reports failures: it sends a CRASH analytics event with the
 * exception's class, message and stack trace, then logs the exception.
 */
package unnamed;

import com.galtetor.app.App;

class ReportingWrapper<R> {
	final Throwable error = null;
	final R task;

	ReportingWrapper(R task) {
		this.task = task;
	}

	void reportCrash(Exception e) {
		App.getAnalytics().track("CRASH", "type", e.getClass().getName(), "message", e.getMessage(), "raw", Stacktraces.get(e));
		Logger.e(e, "Uncaught exception in a background thread!");
	}
}
