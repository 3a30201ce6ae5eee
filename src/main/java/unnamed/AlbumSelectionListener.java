/*
 * A one-method callback whose implementers receive the chosen Album object directly.
 */
package unnamed;

/**
 * Told which album the user picked in the move menu.
 */
public interface AlbumSelectionListener {
    void onItemSelected(Album album);
}
