package unnamed;

import java.util.List;

/**
 * Display contract for album lists: the toolbar menu, the media and a message.
 */
public interface MediaListView {
    void onToolbarMenuItemClicked();

    void showMedia(List<Album> items);

    void showMessage(int resId, String albumName);
}
