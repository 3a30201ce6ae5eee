package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;

/**
 * Drives one message bar that shows sync queue progress. The bar is created on the first start()
 * and reused after that; reset() only animates it out.
 */
public class SyncProgressController {
    private boolean hadExports;
    private int peakCount;
    private boolean showing;
    private int resetGeneration;
    private MessageBar progressView;
    private boolean enabled = true;
    private final CoordinatorLayout coordinatorLayout;

    public SyncProgressController(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling hides the bar but leaves showing and peakCount as they are.
        if (!enabled && progressView != null) {
            progressView.animateOut();
        }
    }

    /**
     * Shows the remaining size of the import and export queues in the status bar.
     * Pending exports take precedence over pending imports.
     */
    public void update(QueueCounts counts) {
        // A batch that includes any export sets hadExports. Its completion title is then
        // sync_synced_with_errors, not sync_imported.
        if (counts.exportCount <= 0) {
            // import-only batch
            showProgress(true, counts.importCount);
        } else {
            // batch contains exports
            hadExports = true;
            showProgress(false, counts.exportCount);
        }
    }

    /**
     * Updates the UI state of the progress bar and its title/message states.
     */
    public void showProgress(boolean isImportOnly, int count) {
        final Context context = coordinatorLayout.getContext();
        // The completion path runs once per showing cycle. Clearing showing first means later zero
        // counts do nothing until start() runs again.
        if (count <= 0 && showing) {
            // hide the status bar after a delay once sync is finished
            showing = false;
            // After 2.5 s, reset() clears peakCount and animates the bar out.
            final int generation = ++resetGeneration;
            AppExecutors.postDelayed(() -> {
                if (generation == resetGeneration) {
                    reset();
                }
            }, 2500L);
            if (progressView != null) {
                if (!hadExports) {
                    progressView.setTitle(context.getString(R.string.sync_imported));
                } else {
                    // Cleared here so the next cycle starts with the plain completion title.
                    hadExports = false;
                    progressView.setTitle(context.getString(R.string.sync_synced_with_errors));
                }
                progressView.setLoading(true);
                progressView.setMessage("");
            }
        } else if (showing || count > 0) {
            if (!showing) {
                start();//if count > 0, show the message bar
            }
            // Example: peak 40, current 10 gives (40 - 10) * 100 / 40 = 75 percent.
            peakCount = Math.max(peakCount, count);//progress is measured against the peak count
            if (progressView != null) {//if it exists, leave the loading state
                if (progressView.getLoading()) {
                    progressView.setLoading(false);
                }
                if (isImportOnly) {
                    progressView.setTitle(context.getString(R.string.importing));
                } else {
                    progressView.setTitle(context.getString(R.string.exporting));
                }
                progressView.setMessage(
                        context.getResources().getQuantityString(R.plurals.sync_progress_summary, count, count)
                );
                // Keeps the division from running with a zero peak.
                if (peakCount != 0) {
                    progressView.setProgress((peakCount - count) * 100f / peakCount);
                }
            }
        }
    }

    /**
     * Nothing happens while disabled. showing stays false, so a later positive count tries start()
     * again.
     */
    public void start() {
        if (isEnabled()) {
            resetGeneration++;
            showing = true;
            if (progressView == null) {
                progressView = MessageBar.create(coordinatorLayout);
            }
            progressView.show();
        }
    }

    public void reset() {
        showing = false;
        peakCount = 0;
        if (progressView != null) {
            progressView.animateOut();
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
