/*
 * Callback for a tap or long press on a media item at an adapter position.
 */
package unnamed;

public interface ItemClickListener2 {
    void onItemClick(int position, MediaItem item);
    void onItemLongClick(int position, MediaItem item);
}
