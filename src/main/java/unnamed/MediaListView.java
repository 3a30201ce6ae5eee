package unnamed;

import java.util.List;

/**
 * Display contract for album lists, with progress, empty and message states.
 */
public interface MediaListView {
    void showProgress();

    void hideProgress();

    void showEmpty();

    void showMedia(List<Album> items);

    void showMessage(int resId, String albumName);
}
