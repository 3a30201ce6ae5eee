/*
 * Contract a gallery screen implements on top of MediaListView. It covers access to the image and
 * recycler views, selection mode with an action mode and a selection count, album content, header
 * statistics, empty-state text and visibility, and enabling of the floating button and the action
 * buttons.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.widget.ImageView;

import java.util.List;

public interface GalleryView extends MediaListView {
    ImageView getImageView();

    RecyclerView getRecyclerView();

    ActionMode startActionMode(ActionMode.Callback callback);

    void enterSelectionMode();

    void exitSelectionMode();

    void setAlbums(List<Album> albums);

    void refreshContent();

    void setSelectionCount(int itemsSelected, String label);

    void setGalleryTitle(String title);

    void setStatistics(int items, int photos, int videos);

    void setHeaderTinted(boolean enabled);

    void setEmptyText(int messageId);

    void setEmptyViewVisible(boolean showEmptyView);

    void setFabEnabled(boolean enabled);

    void setActionButtonsEnabled(boolean shareAndExportEnabled, boolean moveEnabled, boolean deleteEnabled);
}
