/*
 * Shares decrypted originals of media with an app the user picks. send keeps items that offer an
 * ORIGINAL variant and, on an io thread, decrypts each into the cache directory and fixes EXIF
 * orientation for images. Uri and MIME type pairs are collected on the main thread while a
 * progress dialog advances. On completion shareFiles builds one intent and shows an
 * AppPickerDialog; the chosen app receives that intent, except for two package prefixes that get a
 * single-file ACTION_SEND after a confirmation alert. An error at any item dismisses the progress
 * dialog and shows an alert.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import com.galtetor.app.R;

import android.support.v4.util.Pair;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import com.galtetor.app.App;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareHelper {

    private final Activity activity;
    private final Analytics analytics;
    private ProgressDialog progressDialog;

    public ShareHelper(Activity activity, Analytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    public void send(final Collection<MediaItem> originalMedia, final String albumName) {
        if (originalMedia == null || originalMedia.size() == 0) {
            return;
        }

        final int count = originalMedia.size();
        showProgress(count, count);

        final File cacheDir = App.getCacheDirectory();
        if (cacheDir == null) {
            DialogUtils.dismiss(progressDialog);
            return;
        }

        // Only onFileReady appends to this list, on the main thread; each entry keeps the MIME
        // type that buildIntent uses to pick the action and type.
        final List<Pair<Uri, String>> result = new ArrayList<>(count);

        Observable.from(originalMedia)
                .filter(ShareOriginalFilter.get())
                .map(value -> {
                    MediaItem m = (MediaItem) value;
                    File outFile = new File(cacheDir, m.getName());
                    try {
                        FileUtils.decryptFile(m.fileFor(MediaVariant.ORIGINAL), outFile);

                        String mimeType = m.getMimeType();
                        // Only images get their orientation written; every other type is shared
                        // exactly as decrypted.
                        if (MimeTypes.isImage(mimeType)) {
                            ExifInterface ei = new ExifInterface(outFile.getAbsolutePath());
                            ei.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(m.getExifOrientation()));
                            ei.saveAttributes();
                        }
                        return Pair.create(Uri.fromFile(outFile), m.getMimeType());
                    } catch (IOException ioe) {
                        // Any failure aborts the whole share through onError.
                        throw new IllegalStateException(ioe);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> onFileReady(result, originalMedia, (Pair<Uri, String>) item), err -> onError((Throwable) err), () -> shareFiles(result, albumName));
    }

    void onFileReady(List<Pair<Uri, String>> result, Collection<MediaItem> originalMedia, Pair<Uri, String> item) {
        result.add(item);
        int count = originalMedia.size();
        // Example: 3 items with 1 ready call showProgress(2, 3), which sets progress 1; items
        // dropped by the filter never advance it.
        showProgress(count - result.size(), count);
    }

    void onError(Throwable err) {
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;

        DialogUtils.showAlert(activity, R.string.safe_send_error_title, R.string.safe_send_error);
    }

    void shareFiles(List<Pair<Uri, String>> result, String albumName) {
        // The dialog is dismissed before the empty check, so an empty result ends silently with no
        // toast and no chooser.
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;

        if (result.size() == 0) {
            return;
        }
        Intent shareIntent = buildIntent(result);
        showAppChooser(shareIntent, albumName, result.size());
    }

    private void showProgress(int current, int total) {
        if (activity.isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(R.string.share_progress_dialog);
            progressDialog.setMax(total);

            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Logger.error(e, "Couldn't show share progress dialog");
                progressDialog = null;
                return;
            }
        }

        progressDialog.setProgress(total - current);
    }

    private void showAppChooser(final Intent shareIntent, final String albumName, final int count) {
        // Once the activity is finishing, no chooser is shown and the prepared files go unshared.
        if (activity.isFinishing()) {
            return;
        }

        final AppPickerDialog appDialog = new AppPickerDialog(activity, shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        appDialog.setTitle(R.string.share_app_picker_dialog_title);
        appDialog.setCancelable(true);
        appDialog.setCanceledOnTouchOutside(true);

        try {
            // The dialog is shown before its listener is set; a BadTokenException only logs and
            // drops the share.
            appDialog.show();
        } catch (WindowManager.BadTokenException e) {
            Logger.error(e, "Couldn't show app selection dialog");
            return;
        }

        appDialog.setOnAppSelectedListener(app -> onAppChosen(shareIntent, appDialog, albumName, count, app));
    }

    /**
     * Any app outside the two checked prefixes, or any single-file intent, starts the prepared
     * intent at once and then closes the picker.
     */
    void onAppChosen(Intent shareIntent, AppPickerDialog appDialog, String albumName, int count, AppInfo app) {
        // These apps only get the first file, sent with ACTION_SEND once the user confirms
        if (shareIntent.getAction().equals(Intent.ACTION_SEND_MULTIPLE) &&
                (app.packageName.startsWith("com.whatsapp") || app.packageName.startsWith("com.android.mms"))) {
            ArrayList<Parcelable> files = shareIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (CollectionUtils.isEmpty(files)) {
                return;
            }
            Intent singleFileIntent = new Intent(Intent.ACTION_SEND);
            singleFileIntent.putExtra(Intent.EXTRA_STREAM, files.get(0));
            singleFileIntent.setType(shareIntent.getType());
            DialogUtils.dismiss(appDialog);
            AlertDialog dialog = DialogUtils.showAlert(activity, R.string.media_share_whatsapp_google_messaging_title, R.string.media_share_whatsapp_google_messaging_body);
            if (dialog != null) {
                // This replaces the positive button's own click handling; the count passed on is
                // still the full number of prepared files.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onAppClicked(singleFileIntent, app, albumName, count, v));
            }
        } else {
            startShare(shareIntent, app.packageName, albumName, count);
            DialogUtils.dismiss(appDialog);
        }
    }

    void onAppClicked(Intent singleFileIntent, AppInfo app, String albumName, int count, View v) {
        startShare(singleFileIntent, app.packageName, albumName, count);
    }

    private void startShare(Intent shareIntent, String packageName, String albumName, int count) {
        // Tracks before launching; setPackage then limits the intent to the picked app and changes
        // the caller's intent object.
        MediaAnalytics.trackSelection(analytics, MediaAction.SHARE, albumName, count, null);
        shareIntent.setPackage(packageName);
        activity.startActivity(shareIntent);
    }

    private Intent buildIntent(List<Pair<Uri, String>> resultList) {
        ArrayList<Uri> result = new ArrayList<>(resultList.size());
        boolean hasPhotos = false;
        boolean hasVideos = false;
        for (Pair<Uri, String> file : resultList) {
            result.add(file.first);
            hasPhotos |= MimeTypes.isImage(file.second);
            hasVideos |= MimeTypes.isVideo(file.second);
        }

        boolean isFile = !hasPhotos && !hasVideos;
        boolean singleFile = resultList.size() == 1;
        String action;
        if (singleFile && isFile) {
            action = Intent.ACTION_VIEW;
        } else {
            action = singleFile ? Intent.ACTION_SEND :
                    Intent.ACTION_SEND_MULTIPLE;
        }

        String type;
        if (isFile) {
            type = resultList.get(0).second;
        } else if (hasPhotos == hasVideos) {
            // Only media lists reach this branch, so equal flags mean both images and videos are
            // present and the broadest type is used.
            type = "*/*";
        } else if (hasPhotos) {
            type = "image/*";
        } else {
            type = "video/*";
        }

        Logger.debug("intent with action %s and type %s", action, type);
        Intent shareIntent = new Intent(action);
        // setType clears any data, so the ACTION_VIEW branch below must set data and type together
        // after it.
        shareIntent.setType(type);

        if (action.equals(Intent.ACTION_VIEW)) {
            shareIntent.setDataAndType(result.get(0), type);
        } else if (singleFile) {
            // A single media file goes as one EXTRA_STREAM; several files go as a Uri list.
            shareIntent.putExtra(Intent.EXTRA_STREAM, result.get(0));
        } else {
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, result);
        }

        return shareIntent;
    }
}
