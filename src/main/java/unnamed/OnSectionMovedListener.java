/*
 * Told which section moved, and its old and new adapter positions, after a drag.
 */
package unnamed;

public interface OnSectionMovedListener {
    void onSectionMoved(Section section, int fromPosition, int toPosition);
}
