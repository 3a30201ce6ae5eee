/*
 * Sends one drain's import results for a given import source to analytics: the total handled,
 * successes, failures, total time and an extra string.
 */
package unnamed;

import com.galtetor.app.App;

@SuppressWarnings("Convert2Diamond")
class SourceTaskReporter extends TaskReporter {
    private final ImportSource source;
    private final String extra;

    public SourceTaskReporter(ImportSource source, String extra) {
        this.source = source;
        this.extra = extra;
    }

    @Override
    protected void report() {
        MediaAnalytics.trackImport(App.getAnalytics(), source,
                getSuccessCount() + getFailureCount(), getSuccessCount(),
                getFailureCount(), getTotalTime(), extra);
    }
}
