/*
 * Prepares decrypted copies of media for the safe-send screen. send keeps the items that pass
 * OriginalFilter and, on an io thread, decrypts each one's PREVIEW file into the cache directory
 * and writes its EXIF orientation. The file Uris are delivered on the main thread, and each one
 * advances a shared progress dialog. On completion launchSafeSend opens SafeSendActivity with the
 * collected Uris; an error ends the stream and shows an alert instead.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.core.utilities.FileUtils;
import com.galtetor.legacy.views.SafeSendActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SafeSendHelper {
    private final BaseLockActivity activity;
    private final Analytics analytics;
    private ProgressDialog progressDialog;

    public SafeSendHelper(BaseLockActivity activity, Analytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    public void send(final Collection<MediaItem> media, final String albumName) {
        if (media == null || media.size() == 0) {
            return;
        }

        final int photoCount = media.size();
        // Shows the dialog at progress 0 of photoCount before any work starts.
        showProgress(photoCount, photoCount);

        final File cacheDir = App.getCacheDirectory();
        if (cacheDir == null) {
            DialogUtils.dismiss(progressDialog);
            return;
        }
        // Only onFileReady appends to this list, and it runs on the main thread after observeOn.
        final ArrayList<Uri> outputFiles = new ArrayList<>(photoCount);

        Observable.from(media)
                .filter(OriginalFilter.get())
                .map(item -> {
                    MediaItem media1 = (MediaItem) item;
                    File outF = new File(cacheDir, media1.getName());

                    try {
                        FileUtils.decryptFile(media1.fileFor(MediaVariant.PREVIEW),
                                outF);
                        // Writes the item's recorded orientation into the copy's EXIF data.
                        ExifInterface ei = new ExifInterface(outF.getAbsolutePath());
                        ei.setAttribute(ExifInterface.TAG_ORIENTATION,
                                String.valueOf(media1.getExifOrientation()));
                        ei.saveAttributes();
                        return Uri.fromFile(outF);
                    } catch (IOException ioe) {
                        // Rethrown unchecked so RxJava routes it to onError, which ends the whole
                        // send instead of skipping just this item.
                        throw new IllegalArgumentException(ioe);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> onFileReady(outputFiles, media, (Uri) file), err -> onError((Throwable) err), () -> launchSafeSend(outputFiles, media, albumName));
    }

    void onFileReady(ArrayList<Uri> outputFiles, Collection<MediaItem> media, Uri file) {
        outputFiles.add(file);
        // Progress counts against the unfiltered size; for example, 4 items with 3 ready call
        // showProgress(1, 4), which sets progress 3 of 4.
        int photoCount = media.size();
        showProgress(photoCount - outputFiles.size(), photoCount);
    }

    void onError(Throwable err) {
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;

        DialogUtils.showAlert(activity, R.string.safe_send_error_title, R.string.safe_send_error);
    }

    void launchSafeSend(ArrayList<Uri> outputFiles, Collection<MediaItem> media, String albumName) {
        // The list is empty when the filter dropped every item; no error was raised, so the user
        // gets a failure toast here.
        if (outputFiles.isEmpty()) {
            DialogUtils.dismiss(progressDialog);
            progressDialog = null;
            Toast.makeText(activity, R.string.media_share_failed_toast, Toast.LENGTH_LONG).show();
        } else {
            // Fewer Uris than items means the filter dropped some; the remaining files are still
            // sent after a partial-failure toast.
            if (outputFiles.size() != media.size()) {
                Toast.makeText(activity, R.string.safe_send_partial_failure, Toast.LENGTH_LONG).show();
            }

            // Analytics count the requested items, not the files actually sent.
            MediaAnalytics.trackSelection(analytics, MediaAction.SAFESEND, albumName, media.size(), null);

            Intent intent = new Intent(activity, SafeSendActivity.class);
            intent.putExtra("safe-sms", true);
            intent.putParcelableArrayListExtra("compressedFiles", outputFiles);
            activity.launchActivity(intent);

            DialogUtils.dismiss(progressDialog);
            progressDialog = null;
        }
    }

    /**
     * current is the number still pending, so progress is total minus current; the max is set only
     * when the dialog is created.
     */
    private void showProgress(int current, int total) {
        // Skips the dialog while the activity is finishing, because showing a dialog on a
        // finishing activity can fail.
        if (activity.isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(R.string.safe_send_progress_dialog);
            progressDialog.setMax(total);

            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Logger.error(e, "Couldn't show safe send progress dialog");
                progressDialog = null;
                return;
            }
        }

        progressDialog.setProgress(total - current);
    }

}
