/*
 * Handles files shared or opened from other apps. onCreate refuses the import while the app is
 * locked and accepts only SEND, SEND_MULTIPLE and VIEW intents. It gathers uris from the intent
 * data or EXTRA_STREAM and drops file uris inside the app's data directory. It then either
 * enqueues them for a silent background import and finishes, or shows a dialog-sized progress
 * screen. On that screen, startImport enqueues the jobs, starts ImportExportService and subscribes
 * to its message and progress streams. updateProgress then animates the bar and shows the finished
 * message once no imports remain.
 */
package com.galtetor.app.importexport.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.widget.SuccessCircleProgressBar;
import com.galtetor.app.service.ImportExportService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.AlbumKindResolver;
import unnamed.CoreActivity;
import unnamed.DisplayUtils;
import unnamed.DismissDialogClickListener;
import unnamed.FlipperAnimationListener;
import unnamed.FolderType;
import unnamed.ImportUriTask;
import unnamed.Logger;
import unnamed.MediaManifestType;
import unnamed.SharedPrefs;
import unnamed.ProcessingDialogClickListener;
import unnamed.ProcessingResultCallback;
import unnamed.ProcessingStringCallback;
import unnamed.QueueCounts;
import unnamed.StorageTask;
import unnamed.UserInfoUtils;
import android.support.v4.content.ContextCompat;
import rx.android.schedulers.AndroidSchedulers;

public class ImportContentUriProcessingActivity extends CoreActivity {
    @Bind(R.id.import_export_flipper)
    public ViewFlipper flipper;
    @Bind(R.id.action_bar)
    FrameLayout topContainer;
    @Bind(R.id.success_circle_progress_bar)
    SuccessCircleProgressBar progressBar;
    @Bind(R.id.import_export_progress_title)
    TextView progressTitle;
    @Bind(R.id.import_export_progress_message)
    TextView progressMessageView;
    @Bind(R.id.import_export_finished_message)
    TextView finishedMessageView;
    @Bind(R.id.import_export_ok)
    Button ok;

    /**
     * False until set; startImport resets it to false, and while it is false onBackPressed asks
     * for confirmation instead of leaving.
     */
    private boolean canGoBack;
    /**
     * Rebuilt on every onResume as a teal-to-green transition behind the top bar.
     */
    private TransitionDrawable backgroundDrawable;
    /**
     * Stays null unless setStorageName is called; updateProgress uses it to pick the finished
     * message.
     */
    private String storageName;

    // Accessors used by the flip animation listener.
    public static boolean setCanGoBack(ImportContentUriProcessingActivity activity, boolean canGoBack) {
        activity.canGoBack = canGoBack;
        return canGoBack;
    }

    public static TransitionDrawable getBackgroundDrawable(ImportContentUriProcessingActivity activity) {
        return activity.backgroundDrawable;
    }

    public static String getStorageName(ImportContentUriProcessingActivity activity) {
        return activity.storageName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A locked app refuses the import before the intent is even read.
        if (!App.isUnlocked()) {
            Toast.makeText(this, R.string.import_failed_app_locked,
                    Toast.LENGTH_SHORT).show();
            finish();
            App.analytics().track("SYS_FILE_PROCESSING_UNHEALTHY");
            return;
        }
        Intent intent = getIntent();
        String intentAction = intent.getAction();
        Bundle intentExtras = intent.getExtras();
        Uri data = intent.getData();
        // At least one of extras or data is needed to find anything to import.
        if (intentExtras == null && data == null) {
            // nothing to do
            finish();
            return;
        }
        // A null action is rejected, and the comparison ignores case.
        if (intentAction == null || (!intentAction.equalsIgnoreCase(Intent.ACTION_SEND)
                && !intentAction.equalsIgnoreCase(Intent.ACTION_SEND_MULTIPLE)
                && !intentAction.equalsIgnoreCase(Intent.ACTION_VIEW))) {
            // unsupported action, nothing to do
            finish();
            return;
        }

        // intent.data is only used when there are no extras
        Collection<Uri> data2 = new ArrayList<>();
        if (data != null && intentExtras == null) {
            data2.add(data);
        }

        Object rawStream = null;
        // Reading a bundle value unparcels the extras, which can throw at runtime; the failure is
        // logged and reported to Crashlytics.
        try {
            // this is where the stream can be unparceled.
            if (intentExtras != null)
                rawStream = intentExtras
                        .get(Intent.EXTRA_STREAM);
        } catch (RuntimeException e) {
            Logger.e(e, "Failed to unparcel");
            Crashlytics.logException(e);
            if (data2.size() == 0) {
                // there was nothing there anyways, just finish
                finish();
                return;
            }
        }

        // the stream extra holds either a single uri or a collection of them
        if (rawStream instanceof Uri) {
            data2.add((Uri) rawStream);
        } else if (rawStream instanceof Collection) {
            data2.addAll((Collection<? extends Uri>) rawStream);
        } else {
            // A null or unexpected stream value ends the activity only when the intent data
            // supplied no uri.
            if (data2.size() == 0) {
                Logger.e("Unknown import stream type %s", rawStream);
                finish();
                return;
            }
        }

        // file uris that point into this app's own data directory are not imported
        for (Iterator<Uri> it = data2.iterator(); it.hasNext(); ) {
            if (isInAppDataDir(it.next())) {
                it.remove();
            }
        }
        if (data2.isEmpty()) {
            Logger.e("No importable uris in %s", intentAction);
            finish();
            return;
        }

        // iterate through the files and see if they look like they're local files.
        boolean areLocalFiles = true;
        for (Uri u : data2) {
            if (u.getScheme() != null && u.getAuthority() != null
                    && !u.getAuthority().equalsIgnoreCase("media")
                    && !u.getScheme().equalsIgnoreCase("file")) {
                areLocalFiles = false;
                break;
            }
        }

        // All-local input goes to the background path with no UI, so the activity finishes at
        // once.
        if (areLocalFiles) {
            // local files are imported in the background without a progress screen
            startBackgroundImport(data2);
            finish();
        } else {
            // outside import -- show the progress screen.
            configureWindow();
            setContentView(R.layout.import_outside_activity_frame);

            // Binding has to follow setContentView, because the views are looked up in that
            // layout.
            ButterKnife.bind(this);

            //force this layout to portrait only
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Child 0 is the progress page shown while importing.
            flipper.setDisplayedChild(0);
            flipper.setFlipInterval(500);

            startImport(data2);
        }
    }

    @Override
    public void onResume() {
        // Only the progress-screen path reaches onResume, because every other path calls finish()
        // inside onCreate, so topContainer is bound here.
        super.onResume();

        //Set the colors of the transition drawable
        Drawable[] colors = new Drawable[]{
                new ColorDrawable(ContextCompat.getColor(this, R.color.unlocked_teal)),
                new ColorDrawable(ContextCompat.getColor(this, R.color.green)),
        };
        //Set the top part of the view
        backgroundDrawable = new TransitionDrawable(colors);
        // setBackground needs API 16; older releases use the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            topContainer.setBackgroundDrawable(backgroundDrawable);
        } else {
            topContainer.setBackground(backgroundDrawable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Override to remove default window animation
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.import_export_ok)
    public void dismiss(View view) {
        finish();
    }


    private void startImport(Collection<Uri> uriCollection) {
        if (uriCollection == null) {
            finish();
            return;
        }

        // Marks the import as started from outside before any jobs are built.
        App.analytics().track("START_IMPORT",
                "source", "outside",
                "from",
                "outside");

        // Blocks a plain back press for as long as the import runs.
        canGoBack = false;
        List<StorageTask> jobs = new ArrayList<>();
        // One task per uri, each with the default manifest type id and the main folder.
        for (Uri uri : uriCollection) {
            jobs.add(new ImportUriTask(MediaManifestType.getDefaultType().getId(),
                            FolderType.MAIN.id, uri)
            );
        }

        ImportExportService.enqueue(jobs);

        // The count fills the plural, so 3 uris select the form for 3 with the number 3.
        String message =
                getResources().getQuantityString(R.plurals.import_progress_message,
                        uriCollection.size(),
                        uriCollection.size());
        progressTitle.setText(R.string.import_progress_title);
        progressMessageView.setText(message);

        startService(ImportExportService.createIntent(this));
        SharedPrefs.setPreferencesSharedFromOutside(this, true);
        // Both streams are observed on the main thread, since their callbacks update views; the
        // progress callback gets the same jobs list that updateProgress measures against.
        ImportExportService.messageStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProcessingStringCallback.create(this));
        ImportExportService.progressStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProcessingResultCallback.create(this, jobs));
    }

    public void setStorageName(String name) {
        storageName = name;
    }

    public void updateProgress(List<StorageTask> jobs, QueueCounts results) {
        // Fraction of jobs done as a percentage; with 4 jobs and importCount 1, (4 - 1) / 4 * 100
        // = 75.
        double progress = ((double) jobs.size() - results.importCount) / jobs.size();
        progress = progress * 100;
        progressBar.setProgressAnimated((float) progress);
        // A positive importCount shows how many imports remain; zero means the queue is finished.
        if (results.importCount > 0) {
            // import in progress. let's write about it
            String message = getResources().getQuantityString(R.plurals.import_progress_message,
                    results.importCount,
                    results.importCount);
            progressMessageView.setText(message);
        } else {
            //import complete
            String message = getResources().getQuantityString(R.plurals.import_completed_message,
                    jobs.size(),
                    jobs.size());
            // OK is made visible only in this branch; the value "ks-sdcard" gets its own SD card
            // text, and any other name is put into the external-storage message.
            if (storageName != null) {
                ok.setVisibility(View.VISIBLE);
                if (storageName.equals("ks-sdcard")) {
                    finishedMessageView.setText(getString(R.string.import_completed_message_external_sdcard));
                } else {
                    finishedMessageView.setText(getString(R.string.import_completed_message_external_storage, storageName));
                }
            } else {
                finishedMessageView.setText(message);
            }

            // The success animation's listener receives this activity and reaches its state
            // through the static accessors.
            progressBar.playSuccess(new FlipperAnimationListener(this));
        }
    }

    private void configureWindow() {
        // size this translucent activity like a dialog
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();

        int screenHeight;
        int screenWidth;
        // From API 13 the size is worked out in dp and then converted. For a 640x360 dp screen
        // that gives min(540, 600) = 540 dp high and min(340, 360) = 340 dp wide.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            screenHeight = getResources().getConfiguration().screenHeightDp;
            screenWidth = getResources().getConfiguration().screenWidthDp;
            lp.height = DisplayUtils.dpToPx(this, Math.min(screenHeight - 100, 600));
            lp.width = DisplayUtils.dpToPx(this, Math.min(screenWidth - 20, 360));
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
            screenWidth = size.x;
            // Older releases report pixels, so the dp margins and caps are converted before the
            // subtraction.
            lp.height = Math.min(screenHeight - UserInfoUtils.dpToPx(this, 100), UserInfoUtils.dpToPx(this, 600));
            lp.width = Math.min(screenWidth - UserInfoUtils.dpToPx(this, 20), UserInfoUtils.dpToPx(this, 360));
        }
        lp.alpha = 1.0f;
        // Dims what is behind the window by half while the window itself stays opaque.
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);

    }

    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        } else {
            // The positive button gets a listener built on this activity; the negative button gets
            // a shared instance.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.import_outside_are_you_sure_exit_title)
                    .setMessage(R.string.import_outside_are_you_sure_exit_message)
                    .setPositiveButton(R.string.import_outside_are_you_sure_exit_yes, ProcessingDialogClickListener.create(this))
                    .setNegativeButton(R.string.import_outside_are_you_sure_exit_no, DismissDialogClickListener
                            .getInstance())
                    .create()
                    .show();
        }
    }

    /**
     * Calls the base back handling directly, skipping this class's canGoBack check.
     */
    public void confirmExit(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    /**
     * Has the dialog click-listener signature and only closes the dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Only file uris and scheme-less uris are checked; other schemes return false and a null uri
     * counts as outside.
     */
    private boolean isInAppDataDir(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equalsIgnoreCase("file")) {
            return false;
        }
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        try {
            // Canonical paths resolve ".." and symlinks, so /sdcard/../data/data/app/x still
            // matches the data directory.
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator stops a sibling such as /data/data/app2 from matching /data/data/app.
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as inside, so that uri is dropped.
            return true;
        }
    }

    private void startBackgroundImport(Collection<Uri> uriCollection) {
        // Unlike startImport, the manifest id comes from AlbumKindResolver, and no progress stream
        // is observed.
        List<StorageTask> jobs = new ArrayList<>(uriCollection.size());
        for (Uri uri : uriCollection) {
            jobs.add(new ImportUriTask(AlbumKindResolver.getKind().defaultManifestId(),
                            FolderType.MAIN.id, uri)
            );
        }

        ImportExportService.enqueue(jobs);

        startService(ImportExportService.foregroundIntent(this));
    }
}
