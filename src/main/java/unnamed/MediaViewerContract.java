/*
 * Declares the view operations the media viewer must offer beyond MvpView and ViewerControls,
 * covering playback, paging, item removal and visibility.
 */
package unnamed;

import java.util.List;

public interface MediaViewerContract extends MvpView, ViewerControls {
    void startAutoPlay();

    void stopAutoPlay();

    void reloadCurrentItem();

    void showDownloadError();

    List<MediaItem> removeItems(String id);

    void setPages(List<List<MediaItem>> pages);

    void setMenuVisible(boolean visibility);

    void setControlsVisible(boolean visibility);
}
