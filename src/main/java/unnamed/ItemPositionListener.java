/*
 * Callback that receives an adapter position together with the media item at that position.
 */
package unnamed;

public interface ItemPositionListener {
    void onItemChanged(int position, MediaItem mediaItem);
}
