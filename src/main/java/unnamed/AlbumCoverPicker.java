/*
 * Builds a grid of an album's files under a header toggle so the user can pick one file as the
 * album's cover. The constructor watches the media manifest, looks up the album by id off the main
 * thread, then fills the SectionedAdapter on the main thread with one header followed by one
 * thumbnail per file. The selectedPosition and folderIconEnabled fields are shared by the
 * callbacks. Header toggles arrive through onSelectionChanged and thumbnail taps through
 * onItemChanged, and both write the chosen cover to the loaded album.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import android.app.Activity;

import com.galtetor.app.App;
import com.galtetor.app.media.adapter.AlbumCoverHeaderAdapterItem;
import com.galtetor.app.media.adapter.AlbumCoverThumbnailAdapterItem;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AlbumCoverPicker implements SelectionModeListener, ItemPositionListener {
    private final int headerStyle;
    private final SectionedAdapter adapter;
    private final Activity activity;

    /**
     * Album set by onFolderLoaded; it is null until the first load, and until then saveCover does
     * nothing.
     */
    private Album folder;

    private final AccountSession features;

    /**
     * Adapter position of the thumbnail marked as cover, or null; position 0 is the header, so a
     * set value is always at least 1.
     */
    private Integer selectedPosition = null;
    /**
     * Whether the header toggle is on; while false, thumbnails are greyed out and taps do not
     * change the cover.
     */
    private boolean folderIconEnabled = false;

    public AlbumCoverPicker(Activity activity, TransactionSource<?> context, PathCallback pathCallback, String manifestId,
                            ManifestSource<MediaManifest> manifestSource, AccountSession accountSession, int headerStyle) {
        this.activity = activity;
        this.features = accountSession;
        this.headerStyle = headerStyle;

        adapter = new SectionedAdapter();

        folderIconEnabled = false;
        selectedPosition = null;
        adapter.setSections((List<Section>) null);

        // Album lookup runs on the io scheduler, bound to the screen; the result is delivered on the main
        // thread, where the adapter is touched.
        manifestSource.observe()
                .compose(context.bindToLifecycle())
                .map(manifest -> Album.getById(activity, manifest, manifestId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(album -> onFolderLoaded(activity, pathCallback, accountSession, album));
    }

    public AlbumCoverPicker(Activity activity, TransactionSource<?> context, PathCallback pathCallback, String manifestId,
                            int headerStyle) {
        this(activity, context, pathCallback, manifestId, App.getManifestRepo().getManifestSource(),
                App.getAccount(), headerStyle);
    }

    void onFolderLoaded(Activity activity, PathCallback pathCallback, AccountSession accountSession,
                        Album album) {
        // A missing album closes the screen instead of showing an empty grid.
        if (album == null) {
            activity.finish();
        } else {
            folder = album;
            pathCallback.onPathSelected(album.getDisplayName());
            // The toggle starts on only when the album has its own cover and the account has the
            // FOLDER_ICON feature.
            folderIconEnabled = album.hasOwnCover() && accountSession.hasFeature(Feature.FOLDER_ICON);
            String folderCoverId = folderIconEnabled ? album.getCoverId() : null;
            // Takes the first element of each list the album's file stream emits, and blocks until
            // that stream completes so it can collect them into one list.
            List<MediaItem> mediaItems = album.observeFiles().map(files -> files.get(0)).toList().toBlocking().single();

            List<Section> itemList = new ArrayList<>(mediaItems.size());

            itemList.add(new AlbumCoverHeaderAdapterItem(folderIconEnabled, AlbumCoverPicker.this,
                    headerStyle));
            for (MediaItem file : mediaItems) {
                // A null folderCoverId never matches, so no thumbnail starts selected while
                // folder icons are off.
                boolean coverFile = file.getId().equals(folderCoverId);

                if (coverFile) {
                    // The header sits at index 0, so the cover's position is the list size before
                    // its thumbnail is added; for example, the third file lands at position 3.
                    selectedPosition = itemList.size();
                }

                itemList.add(new AlbumCoverThumbnailAdapterItem(file, AlbumCoverPicker.this, !folderIconEnabled,
                        coverFile));
            }
            adapter.setSections(itemList);
        }
    }

    public SectionedAdapter getAdapter() {
        return adapter;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return adapter.createSpanSizeLookup();
    }

    /**
     * A tap counts only while the toggle is on. The old cover thumbnail is deselected and redrawn,
     * the tapped position becomes the selection, and the file is saved as the cover before its
     * item is marked selected.
     */
    @Override
    public void onItemChanged(int position, MediaItem item) {
        if (folderIconEnabled) {
            if (selectedPosition != null) {
                getThumbnailItem(selectedPosition).setSelected(false);
                adapter.notifyItemChanged(selectedPosition);
            }
            adapter.notifyItemChanged(position);
            selectedPosition = position;
            saveCover(item);
            getThumbnailItem(position).setSelected(true);
        }
    }

    @Override
    public void onSelectionChanged(boolean enabled) {
        // Without FOLDER_ICON the toggle is forced off, which also clears any saved cover, and the
        // upgrade prompt is shown whatever the user chose.
        if (!features.hasFeature(Feature.FOLDER_ICON)) {
            applyFolderIconState(false);
            UpgradeDialogs.showUpgradeRequired(activity, Feature.FOLDER_ICON);
        } else {
            applyFolderIconState(enabled);
        }
    }

    /**
     * Does nothing until the adapter has sections.
     */
    private void applyFolderIconState(boolean enabled) {
        List<Section> items = adapter.getSections();
        if (items != null) {
            folderIconEnabled = enabled;
            // Turning off saves a null cover and drops the selection; turning on leaves the
            // selection empty until a thumbnail is tapped.
            if (!folderIconEnabled) {
                if (selectedPosition != null) {
                    saveCover(null);
                    getThumbnailItem(selectedPosition).setSelected(false);
                    selectedPosition = null;
                }
            }

            for (int i = 0; i < items.size(); i++) {
                Section item = items.get(i);
                if (item instanceof AlbumCoverHeaderAdapterItem) {
                    AlbumCoverHeaderAdapterItem header = (AlbumCoverHeaderAdapterItem) item;
                    // A header is redrawn only when its checked flag actually changes; every
                    // thumbnail is then greyed out to match the toggle.
                    if (header.checked != enabled) {
                        header.checked = enabled;
                        adapter.notifyItemChanged(i);
                    }
                }
                if (item instanceof AlbumCoverThumbnailAdapterItem) {
                    ((AlbumCoverThumbnailAdapterItem) item).setGreyedOut(!folderIconEnabled);
                }
            }
            adapter.notifyItemRangeChanged(1, adapter.getItemCount());
        }
    }

    private void saveCover(final MediaItem item) {
        if (folder != null) {
            folder.setCover(item);
        }
    }

    /**
     * Casts without checking, so callers must pass a thumbnail position, never 0, where the header
     * sits.
     */
    private AlbumCoverThumbnailAdapterItem getThumbnailItem(int position) {
        return (AlbumCoverThumbnailAdapterItem) adapter.getSections().get(position);
    }
}
