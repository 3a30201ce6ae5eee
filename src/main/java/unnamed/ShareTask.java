/*
 * Walks SafeSendActivity's file URIs, checking that each file exists and storing the count done.
 * For each one it posts a progress redraw to the UI thread. After the last URI it sets the
 * share-ready flag and posts hiding of the dialog and the bar. Views are touched only inside the
 * runOnUiThread blocks.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.galtetor.legacy.views.SafeSendActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Worker of the safe-send screen: walks the files to share, one destination path each, reports the
 * count done to the progress bar and dialog, and marks the share ready once all are through.
 */
public class ShareTask implements Runnable {
    final SafeSendActivity activity;

    public ShareTask(SafeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList uris = SafeSendActivity.getFileUris(activity);
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = (Uri) uris.get(i);
            // A null URI, or one whose path holds no file, is logged but still counted, so the
            // progress always reaches the number of URIs.
            File file = uri == null ? null : new File(uri.getPath());
            if (file == null || !file.exists()) {
                Logger.warn("Nothing to send at %s", uri);
            }
            // The count is stored before the post, so when showProgress runs it reads this count
            // or a later one.
            SafeSendActivity.setProgressCount(activity, i + 1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
        // The flag is set before the UI post, so the dialog goes away only once the share is
        // marked ready.
        SafeSendActivity.setShareReady(activity, true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                if (activity.progressBar != null) {
                    activity.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    void showProgress() {
        int progress = SafeSendActivity.getProgress(activity);
        int max = SafeSendActivity.getMaxProgress(activity);
        // Either view may be null; whichever one exists gets the same max and progress.
        if (activity.progressBar != null) {
            activity.progressBar.setMax(max);
            activity.progressBar.setProgress(progress);
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.setMax(max);
            activity.progressDialog.setProgress(progress);
        }
    }
}
