/*
 * Drives a full-screen media pager for one album. load subscribes to the media manifest and
 * rebuilds the album on each emission. onDataLoaded then sorts the album's file groups, splices ad
 * placeholders around the start position, hands the pages to the view and follows later removals.
 * Pager callbacks share currentItem, progressDialog and fullResLoading: selecting a video without
 * its original file downloads it behind a progress dialog before playing, and an item's progress
 * reaching 1.5 fetches the original in the background. Swipe and play counters, reset by load,
 * feed trackViewerClose, and item actions go to a MediaSelectionController.
 */
package unnamed;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

import rx.functions.Func2;

import rx.functions.Action1;

import rx.functions.Func1;

import static unnamed.Preconditions.checkNotNull;
import static unnamed.Preconditions.checkState;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.view.ViewableMediaView;
import com.galtetor.app.media.view.LegacyVideoPlayerActivity;
import com.galtetor.app.media.view.VideoPlayerActivity;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.Collections;
import java.util.List;

public class MediaViewerPresenter implements MediaGroupListener {

    final MediaViewerContract view;
    private final String albumId;
    private final AccountSession preferences;
    private final TransactionSource dataSource;
    private final ManifestSource<MediaManifest> manifestSource;

    private final BaseLockActivity activity;
    private final SpaceSaver spaceSaver;
    private final MediaSelectionController mediaActions;
    /**
     * Tracks whether the view's auto play is running; only toggleAutoPlay flips it.
     */
    private boolean autoPlaying;
    /**
     * The item whose original file is being downloaded; cancelPendingDownload resets it and
     * playVideo clears it.
     */
    MediaItem currentItem;
    /**
     * Stays null when the window token was invalid, so updateProgress checks for null before each
     * use.
     */
    ProgressDialog progressDialog;

    private int index;
    /**
     * True until the first data load, so the start index is applied to the pager once and later
     * manifest updates keep the current page.
     */
    private boolean firstLoad;
    /**
     * Stops onItemProgress from starting a second original download; onItemRemoved clears it.
     */
    private boolean fullResLoading;
    /**
     * These counters are reported by trackViewerClose and reset by load.
     */
    private int photosSwiped = 0;
    private int videosSwiped = 0;
    private int totalSwiped = 0;
    private int videosPlayed = 0;

    public MediaViewerPresenter(BaseLockActivity activity, MediaViewerContract view, String albumId, int index, TransactionSource dataSource, ManifestSource<MediaManifest> manifestSource, SpaceSaver spaceSaver, AccountSession preferences) {
        this.view = checkNotNull(view);
        this.albumId = checkNotNull(albumId);
        this.dataSource = checkNotNull(dataSource);
        this.manifestSource = checkNotNull(manifestSource);
        this.preferences = checkNotNull(preferences);
        // A negative start index fails here, not later in the pager.
        checkState(index >= 0, "Invalid index");
        this.index = index;
        this.activity = activity;
        this.spaceSaver = checkNotNull(spaceSaver, "space saver");
        this.firstLoad = true;
        this.autoPlaying = false;
        mediaActions = new MediaSelectionController(activity, albumId, view, "viewer", manifestSource);
        fullResLoading = false;
    }

    public MediaViewerPresenter(BaseLockActivity activity, MediaViewerContract view, String albumId, int index, TransactionSource dataSource) {
        // Takes the manifest source, the billing object used as SpaceSaver, and the account from
        // App.
        this(activity, view, albumId, index, dataSource, App.getManifestRepo().getMediaManifestSource(), App.getBilling(), App.getAccount());
    }

    public void load() {
        photosSwiped = 0;
        videosSwiped = 0;
        totalSwiped = 0;
        videosPlayed = 0;
        // Until dataSource's lifecycle ends, each manifest emission is mapped to the album on the
        // emitting thread and delivered to onDataLoaded on the main thread.
        manifestSource.observe().compose(dataSource.bindToLifecycle()).map(new Func1<MediaManifest, Album>() {
            @Override
            public Album call(MediaManifest manifest) {
                return createViewerData(manifest);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Album>() {
            @Override
            public void call(Album album) {
                onDataLoaded(album);
            }
        });
    }

    Album createViewerData(MediaManifest manifest) {
        return Album.getById(activity, manifest, albumId);
    }

    void onDataLoaded(final Album album) {
        // A null album, which getById may return, closes the viewer.
        if (album == null) {
            activity.finish();
            return;
        }

        // Groups are ordered by comparing their first items, so every group must be non-empty.
        // toBlocking().first() waits for the sorted list on the calling main thread.
        List<List<MediaItem>> sourceData = album.observeFiles()
                .toSortedList(new Func2<List<MediaItem>, List<MediaItem>, Integer>() {
                    @Override
                    public Integer call(List<MediaItem> left, List<MediaItem> right) {
                        return left.get(0).compareTo(right.get(0));
                    }
                }).toBlocking().first();

        // position of the current item may change if ads are inserted.
        if (AdConfig2.canShowAds(activity, preferences, AdLocation.MEDIA_VIEWER)) {
            // insertPlaceholders edits sourceData in place and returns the shifted start index.
            int cadence = AdConfig.INSTANCE.getCadence(activity, preferences, AdLocation.MEDIA_VIEWER);
            index = insertPlaceholders(sourceData, cadence, index);
        }
        view.setPages(sourceData);
        if (firstLoad) {
            view.setPageIndex(index);
            firstLoad = false;
        }
        // Each removal drops its page from the pager and its item from the album count.
        album.observeRemovedFileIds()
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String nextId) {
                        removeItem(album, nextId);
                    }
                });
    }

    void removeItem(Album album, String removedId) {
        // The view returns the items of the page it dropped. Only the first is removed from the
        // album, and a null or empty result leaves the album unchanged.
        List<MediaItem> remainingItems = view.removeItems(removedId);
        if (remainingItems != null && remainingItems.size() > 0) {
            album.removeMedia(remainingItems.get(0));
        }
    }

    /**
     * Puts an ad at every adCadence-th position counting outward from index, and returns where the
     * current item ends up. Example with adCadence 3, index 4 and five groups: no groups follow
     * index, the backward pass inserts ads before groups 2 and 0, giving A,0,1,A,2,3,4, and 6 is
     * returned. With a cadence of 1 or less the counters start at zero or below and never reach
     * zero, so nothing is inserted.
     */
    private int insertPlaceholders(List<List<MediaItem>> items, int adCadence, int index) {
        //Bail early if adCadence is zero
        if (adCadence == 0)
            return index;

        // Starting at adCadence - 1 with a pre-decrement puts the first ad after adCadence - 1
        // items past the current one; cadence 3 gives current, x, x, ad.
        int cadence = adCadence - 1;
        // insert ads into the list
        for (int i = index + 1; i < items.size(); i++) {
            if (--cadence == 0) {
                // Each ad is created with the position it is inserted at, and after an insert the
                // extra i++ moves past that ad so it is not counted as media.
                items.add(i + 1, Collections.singletonList(AdMedia.createMedia(i + 1)));
                cadence = adCadence - 1;
                // Skip ahead by one to account of the ad insertion
                i++;
            }
        }

        // Measured after the forward pass, so the difference counts only ads placed before index,
        // which are the ones that shift the current item.
        int numStartingSize = items.size();
        int reverseCadence = adCadence - 1;
        // Iterating backwards, so an insertion does not move the positions still to be visited.
        for (int i = index; i > 0 && i < items.size(); i--) {
            if (--reverseCadence == 0) {
                items.add(i - 1, Collections.singletonList(AdMedia.createMedia(i - 1)));
                reverseCadence = adCadence - 1;
            }
        }

        return index += items.size() - numStartingSize;
    }

    /**
     * Reports the counters gathered since the last load.
     */
    public void trackViewerClose() {
        App.getAnalytics().track("IMAGE_VIEW_CLOSE",
                "photos swiped", photosSwiped,
                "videos swiped", videosSwiped,
                "total swiped", totalSwiped,
                "videos played", videosPlayed);
    }

    public void bindControls(ImageButton folderButton, ImageButton moveButton, ImageButton shareButton, ImageButton trashButton) {
        // The fifth button slot is passed as null.
        mediaActions.getPermissions().bindButtons(folderButton, moveButton, shareButton, trashButton, null);
    }

    public void startActions() {
        mediaActions.onDefaultAction();
    }

    /**
     * These single-item handlers wrap the item in a one-element set, because the controller works
     * on collections.
     */
    public void onAddItem(MediaItem item) {
        mediaActions.moveToTrash(Collections.singleton(item));
    }

    public void onRemoveItem(MediaItem item) {
        mediaActions.restoreItems(Collections.singleton(item));
    }

    public void onFlagItem(MediaItem item) {
        mediaActions.deleteItems(Collections.singleton(item), null);
    }

    public void onActionsDone() {
        mediaActions.showItems();
    }

    public void onRenameItem(MediaItem item, String name, String folderId) {
        mediaActions.addItemsToAlbum(Collections.singleton(item), name, folderId, null);
    }

    public void onDeleteItem(MediaItem item) {
        mediaActions.showNewFolderDialog(Collections.singleton(item), null);
    }

    public void onMoveItem(MediaItem item) {
        mediaActions.showRemoveDialog(Collections.singleton(item), null);
    }

    public void toggleAutoPlay() {
        if (autoPlaying) {
            view.stopAutoPlay();
            autoPlaying = false;
        } else {
            autoPlaying = true;
            view.startAutoPlay();
        }
    }

    /**
     * The rotation is stored in the item's EXIF orientation. The view animates 90 degrees from the
     * current angle before the new value is stored.
     */
    public void rotateItem(MediaItem item, ViewableMediaView mediaView) {
        int rotation = RotationUtil.toDegrees(item.getExifOrientation());
        // The animation starts from the stored angle and turns 90 degrees; a stored 90 animates to
        // 180, and 180 is then saved.
        mediaView.animateResize(rotation, 90);
        rotation = RotationUtil.fromDegrees(rotation + 90);
        item.setExifOrientation(rotation);
        App.getAnalytics().track("ROTATE_IMAGE");
    }

    public void slowGif(ViewableMediaView view) {
        // Halves the speed with a floor of 0.125: 0.25 becomes 0.125, and 0.125 stays 0.125.
        float speed = view.getGifSpeedFactor() / 2;
        speed = speed < 0.125f ? 0.125f : speed;
        view.setGifSpeedFactor(speed);
        // this.view is the presenter's contract view; the parameter named view shadows it.
        this.view.setProgress(view.getGifSpeedFactor());
    }

    public void speedUpGif(ViewableMediaView view) {
        // Doubles the speed with a cap of 8: 4 becomes 8, and 8 stays 8. Starting from 1, three
        // steps either way reach a limit.
        float speed = view.getGifSpeedFactor() * 2;
        speed = speed > 8f ? 8f : speed;
        view.setGifSpeedFactor(speed);
        this.view.setProgress(view.getGifSpeedFactor());
    }

    @Override
    public void onItemSelected(final MediaItem item) {
        // Selecting anything that is not a video returns at once.
        if (!MimeTypes.isVideo(item.getMimeType())) {
            return;
        }

        // When the original is already on disk, playback starts without a download.
        if (item.isAvailableFor(MediaVariant.ORIGINAL)) {
            playVideo(item);
            return;
        }

        currentItem = item;
        // Show progress dialog and attempt to load full resolution file.
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setTitle(R.string.photoDialogTitle);
            progressDialog.show();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onProgressCancelled(dialog);
                }
            });
        } catch (WindowManager.BadTokenException bte) {
            // If the window is gone the dialog cannot show; the download still runs with
            // progressDialog null.
            progressDialog = null;
        }
        fullResLoading = true;
        // Progress values are scaled by 100 for the dialog. On completion the video plays, and on
        // error the dialog is dismissed and the failure is shown.
        item.progressFor(MediaVariant.ORIGINAL)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Float>() {
                    @Override
                    public void onCompleted() {
                        playVideo(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "error downloading full res file for %s", item);
                        DialogUtils.dismiss(progressDialog);
                        view.showLoading(false);
                        view.showDownloadError();
                    }

                    @Override
                    public void onNext(Float progress) {
                        updateProgress(progress);
                    }

                    private void updateProgress(Float progress) {
                        if (progressDialog != null) {
                            // Turns a fraction into a percent; 0.456 becomes 45.
                            progressDialog.setProgress((int) Math.floor(progress * 100));
                        }
                    }
                });
    }

    void onProgressCancelled(DialogInterface dialog) {
        // Cancelling the dialog resets the item being downloaded.
        cancelPendingDownload();
    }

    final void playVideo(MediaItem item) {
        DialogUtils.dismiss(progressDialog);
        view.showLoading(false);
        currentItem = null;
        videosPlayed++;

        // On API 16 and above, VideoPlayerActivity is used unless the MIME type needs the legacy
        // player; otherwise LegacyVideoPlayerActivity gets path and name extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !MimeTypes.needsLegacyPlayer(item.getMimeType())) {
            activity.launchActivity(VideoPlayerActivity.createIntent(activity, item.fileFor(MediaVariant.ORIGINAL).getAbsolutePath(), MimeTypes.fromFileName(item.getName())));
        } else {
            Intent intent = new Intent(activity, LegacyVideoPlayerActivity.class);
            intent.putExtra("path", item.fileFor(MediaVariant.ORIGINAL).getAbsolutePath());
            intent.putExtra("originalName", item.getName());
            activity.launchActivity(intent);
        }
    }

    @Override
    public void onItemDeselected(MediaItem item) {
        // Auto play is stopped through toggleAutoPlay so the flag stays in step with the view;
        // otherwise the view is told playback starts.
        if (autoPlaying) {
            toggleAutoPlay();
        } else {
            view.onPlaybackStart();
        }
    }

    @Override
    public void onItemProgress(final MediaItem item, float progress) {
        // Controls show only for animated items whose progress exceeds 1.1.
        view.setControlsVisible(MimeTypes.isAnimated(item.getMimeType()) && progress > 1.1f);

        // A background fetch of the original starts once progress reaches 1.5, but only if none is
        // running and the original is missing.
        if (fullResLoading || progress < 1.5f || item.isAvailableFor(MediaVariant.ORIGINAL)) {
            return;
        }

        view.showLoading(true);
        currentItem = item;

        fullResLoading = true;
        item.progressFor(MediaVariant.ORIGINAL)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Float>() {
                    @Override
                    public void onCompleted() {
                        // The refreshed item is reloaded in place rather than played.
                        item.refresh();
                        progressDialog = null;
                        view.showLoading(false);
                        view.reloadCurrentItem();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "error downloading full res file for %s", item);
                        view.showLoading(false);
                        view.showDownloadError();
                    }

                    @Override
                    public void onNext(Float progress) {
                        updateProgress(progress);
                    }

                    private void updateProgress(Float progress) {
                    }
                });
    }

    @Override
    public void onScroll(float scrollProgress, boolean fromUser) {
        // Bars are shown for user scrolls and hidden for programmatic ones.
        view.setBarsVisible(fromUser);
        view.setProgress(scrollProgress);
    }

    @Override
    public void onItemRemoved(MediaItem item) {
        // Items that are neither image nor video count only toward the total.
        if (MimeTypes.isImage(item.getMimeType()))
            photosSwiped++;
        else if (MimeTypes.isVideo(item.getMimeType()))
            videosSwiped++;
        totalSwiped++;
        // Leaving an item cancels its download and clears fullResLoading, so the next item can
        // start its own.
        cancelPendingDownload();
        this.fullResLoading = false;
        // The menu shows only when the space saver can save this item.
        view.setMenuVisible(spaceSaver.isMediaSaveable(item));
        view.showLoading(false);
    }

    public void cancelPendingDownload() {
        // currentItem stays set after reset; only playVideo clears it.
        if (currentItem != null) {
            currentItem.reset();
        }
    }
}
