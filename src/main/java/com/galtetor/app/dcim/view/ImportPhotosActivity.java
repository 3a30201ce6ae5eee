/*
 * Photo import screen. It reads an album id from parcelled launch arguments, hosts an album list
 * fragment in the R.id.dcim_gallery container and stacks a gallery fragment over it when an album
 * is opened. Selection counts reported back drive a toolbar action mode whose title and menu are
 * refreshed in place. A progress view added to the toolbar is shown or hidden around loading. The
 * stateSaved flag is set in onSaveInstanceState and cleared in onResume, and it guards up
 * navigation against fragment work after state is saved.
 */
package com.galtetor.app.dcim.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.brivelor.safe.R;

import unnamed.AlbumIdSource;
import unnamed.AlbumListFragment2;
import unnamed.AlbumListHost;
import unnamed.BaseLockActivity;
import unnamed.ImportActionModeCallback;
import unnamed.ImportPhotosRunnable;
import unnamed.ImportPhotosView;
import unnamed.Logger;
import unnamed.Preconditions;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ImportPhotosActivity extends BaseLockActivity implements AlbumListHost, ImportPhotosView, AlbumIdSource {
    /**
     * Null only when the arguments mark all photos. Because create always passes false there, a
     * screen built by newIntent keeps a non-null id.
     */
    private String albumId;
    private Toolbar toolbar;
    /**
     * Callback and live instance of the selection action mode. A null actionMode means no mode is
     * showing, and setSelectedCount then starts a new one.
     */
    private ImportActionModeCallback actionModeCallback;
    private ActionMode actionMode;

    /**
     * Static setter that lets code outside the activity, such as the action mode callback, store
     * or clear the current mode. Clearing it makes the next setSelectedCount start a new mode.
     */
    public static void setActionMode(ImportPhotosActivity activity, ActionMode actionMode) {
        activity.actionMode = actionMode;
    }
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean stateSaved;

    /**
     * Wraps the album id in the parcelable Arguments under the extra key "Arguments", the same key
     * onCreate reads back.
     */
    public static Intent newIntent(Context context, String albumId) {
        Intent intent = new Intent(context, ImportPhotosActivity.class);
        ImportPhotosActivity$Arguments args = ImportPhotosActivity$Arguments.create(albumId);
        intent.putExtra("Arguments", args);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImportPhotosActivity$Arguments args = getIntent().getParcelableExtra("Arguments");
        // A missing extra means the activity was not started through newIntent, and that is
        // treated as a programming error.
        if (args == null) {
            throw new AssertionError("Arguments are required");
        } else {
            if (!args.isAllPhotos()) {
                albumId = Preconditions.checkNotNull(args.getAlbumId());
            }
        }

        // Smaller than large screens are locked to portrait
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // Example: a normal layout has size class 2, which is below large's 3, so it is pinned
            // to portrait. Large (3) and xlarge (4) keep free rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_import_photos);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // The title tells apart importing into a known album from choosing an album first.
        if (albumId != null) {
            toolbar.setTitle(R.string.import_title);
        } else {
            toolbar.setTitle(R.string.import_title_select);
        }

        // Inflated without a parent and then attached to the toolbar, so showLoading and
        // hideLoadingIndicator can reach R.id.progress_bar through toolbar.findViewById.
        final View progressView = getLayoutInflater().inflate(R.layout.import_progress, null);
        toolbar.addView(progressView);

        final FragmentManager fm = getSupportFragmentManager();
        // On recreation the retained album list is still attached to the container, so it is added
        // only when none is found. Adding it every time would stack duplicates.
        Fragment fragment = fm.findFragmentById(R.id.dcim_gallery);
        if (fragment == null) {
            AlbumListFragment2 albumListFragment = new AlbumListFragment2();
            albumListFragment.setRetainInstance(true);
            fm.beginTransaction()
                    .add(R.id.dcim_gallery, albumListFragment)
                    .commit();
        }
    }

    @Override
    public String getAlbumId() {
        return albumId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here so that up navigation may again go through onBackPressed once the activity
        // is back in the foreground.
        stateSaved = false;
        Crashlytics.log("ImportPhotosActivity");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Once the state is saved, going back would throw, so fall back to the parent
        if (!stateSaved) {
            // Returns false after a successful back press. The superclass up handling runs only
            // when state is saved or the back press threw.
            try {
                onBackPressed();
                return false;
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }

        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty.
        return true;
    }

    @Override
    public void openAlbum(Bundle args) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        // Fragment open transition
        transaction.setTransition(4097);
        final DCIMGalleryFragment fragment = new DCIMGalleryFragment();
        fragment.setArguments(args);
        transaction.add(R.id.dcim_gallery, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    public void setSelectedCount(int count) {
        // Example: a count of 3 is formatted into R.string.import_title_count to build the action
        // mode title.
        final String title = getString(R.string.import_title_count, count);
        // The first count starts an action mode from the toolbar. Later counts only retitle the
        // existing callback and invalidate the mode so it redraws.
        if (actionMode == null) {
            actionModeCallback = new ImportActionModeCallback(this);
            actionModeCallback.setTitle(title);
            actionMode = toolbar.startActionMode(actionModeCallback);
        } else {
            actionModeCallback.setTitle(title);
            actionMode.invalidate();
        }
    }

    @Override
    public void onImportStart() {
        Logger.d("Gallery is emptied, popping!");
        // Popping the back stack removes the gallery fragment added by openAlbum and returns to
        // the album list.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // An open action mode takes Back by closing itself. Otherwise the default Back runs, and
        // any IllegalStateException it throws is swallowed.
        if (actionMode != null) {
            actionMode.finish();
        } else {
            try {
                super.onBackPressed();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // For request code 8, a gallery fragment on top is set to all selected and any action mode
        // is closed. findFragmentById returns the fragment most recently added to the container,
        // so when only the album list shows, the instanceof test fails and nothing is selected.
        if (request == 8) {
            FragmentManager fm = getSupportFragmentManager();
            final Fragment fragment = fm.findFragmentById(R.id.dcim_gallery);
            if (fragment instanceof DCIMGalleryFragment) {
                ((DCIMGalleryFragment) fragment).setAllSelected(true);
            }
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

    /**
     * Acts only when the top fragment in the container is a gallery fragment, and asks it to
     * refresh its selection.
     */
    public void refreshGallery() {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentById(R.id.dcim_gallery);
        if (fragment instanceof DCIMGalleryFragment) {
            ((DCIMGalleryFragment) fragment).refreshSelection();
        }
    }

    /**
     * Like refreshGallery, this does nothing unless a gallery fragment is on top. When one is,
     * every item is set to unselected.
     */
    public void stopGalleryLoading() {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentById(R.id.dcim_gallery);
        if (fragment instanceof DCIMGalleryFragment) {
            ((DCIMGalleryFragment) fragment).setAllSelected(false);
        }
    }

    @Override
    public void showLoading() {
        Logger.d("onLoadInProgress()");
        // Invalidating the action mode lets its menu react to the loading state.
        toolbar.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    @Override
    public void hideLoading() {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it from
        // any other thread, so this can be called from background work.
        runOnUiThread(ImportPhotosRunnable.create(this));
    }

    public void hideLoadingIndicator() {
        // Counterpart of showLoading. GONE hides the bar so it takes no toolbar space.
        toolbar.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages replace the toolbar title.
        toolbar.setTitle(message);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After this point fragment commits and back-stack changes throw IllegalStateException
        // until onResume clears the flag.
        stateSaved = true;
    }
}
