/*
 * Sends the number of export tasks handled in one queue drain to analytics, counting successes and
 * failures together.
 */
package unnamed;

import com.galtetor.app.App;

class ExportTaskReporter extends TaskReporter {
    @Override
    protected void report() {
        if (getFailureCount() + getSuccessCount() > 0) {
            App.getAnalytics().track("EXPORT", "select count", getSuccessCount() + getFailureCount());
        }
    }
}
