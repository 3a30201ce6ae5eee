/*
 * Callback told whether selection mode is now on or off.
 */
package unnamed;

public interface SelectionModeListener {
    void onSelectionChanged(boolean selectionMode);
}
