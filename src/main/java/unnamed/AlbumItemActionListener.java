package unnamed;

import android.view.View;

/**
 * Handles the actions to be taken when the user interacts with an album adapter item.
 */
public interface AlbumItemActionListener {
    /**
     * Receives the clicked view together with the album it shows.
     */
    void onItemClick(View view, Album album);

    void onItemLongClick(View view, Album album);
}
