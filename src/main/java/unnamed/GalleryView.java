package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.widget.ImageView;

/**
 * Gallery screen contract on top of MediaListView. startActionMode has the same signature as the
 * Activity method, so an activity can satisfy it directly.
 */
public interface GalleryView extends MediaListView {
    ImageView getImageView();

    RecyclerView getRecyclerView();

    ActionMode startActionMode(ActionMode.Callback callback);

    void setTitle(String title);

    void setAlbumState(boolean isAlbum, boolean isSharedAlbum, boolean isDate);

    void setPosition(int position, int size, int mode);

    void scrollToPosition(int position);

    void setMenuVisible(boolean showMenu);

    void setSecondaryMenuVisible(boolean showMenu);

    void setCanRotate(boolean canRotate);
}
