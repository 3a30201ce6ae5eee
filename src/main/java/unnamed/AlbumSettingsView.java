/*
 * Album settings screen contract: loading state, title, and media per position.
 */
package unnamed;

public interface AlbumSettingsView extends SpaceSaveListener {
    void setLoading(boolean loading);

    void setTitle(String title);

    void setMediaAt(int pos, Album item);
}
