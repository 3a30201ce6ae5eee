/*
 * Callback that receives the Album a user picked.
 */
package unnamed;

public interface AlbumSelectListener {
    void onItemSelected(Album album);
}
