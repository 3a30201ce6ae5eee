/*
 * Contract for moving media items into a folder named by id.
 */
package unnamed;

public interface MediaOrderUpdater2 {
    void updateOrder(Iterable<MediaItem> media, String manifestId);
}
