/*
 * Notified with the position and item when media is selected or deselected.
 */
package unnamed;

public interface MediaSelectionListener {
    void onSelected(int position, MediaItem media);
    void onDeselected(int position, MediaItem media);
}
