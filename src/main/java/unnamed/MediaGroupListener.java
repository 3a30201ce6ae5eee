/*
 * Callbacks from a media pager for scrolling, selection, removal and per-item progress.
 */
package unnamed;

public interface MediaGroupListener {
    void onScroll(float offset, boolean ready);
    void onItemSelected(MediaItem item);
    void onItemDeselected(MediaItem item);
    void onItemRemoved(MediaItem item);
    void onItemProgress(MediaItem item, float progress);
}
