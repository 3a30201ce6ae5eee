/*
 * Runnable that finishes one import activity when run; FlipperAnimationListener posts it with a
 * delay once the result animation ends.
 */
package unnamed;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;

final class FinishActivityRunnable implements Runnable {
    private final ImportContentUriProcessingActivity activity;

    private FinishActivityRunnable(ImportContentUriProcessingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ImportContentUriProcessingActivity activity) {
        return new FinishActivityRunnable(activity);
    }

    @Override
    public void run() {
        activity.finish();
    }
}
