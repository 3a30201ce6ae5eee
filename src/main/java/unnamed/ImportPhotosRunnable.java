/*
 * Runnable that hides the import activity's loading indicator. The constructor is private, so
 * instances come only from create, which returns a plain Runnable.
 */
package unnamed;

import com.galtetor.app.dcim.view.ImportPhotosActivity;

public final class ImportPhotosRunnable implements Runnable {
    private final ImportPhotosActivity activity;

    private ImportPhotosRunnable(ImportPhotosActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ImportPhotosActivity activity) {
        return new ImportPhotosRunnable(activity);
    }

    @Override
    public void run() {
        activity.hideLoadingIndicator();
    }
}
