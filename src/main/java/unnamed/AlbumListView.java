/*
 * Album list screen contract: it reports its current albums and receives albums, a count, titles,
 * messages and hints.
 */
package unnamed;

import java.util.List;

public interface AlbumListView {
    List<Album> getAlbumItems();

    void showItem(Hint hint);

    void showAlbum(Album album);

    void setAlbums(List<Album> list);

    void setCount(int i);

    void setTitle(String str);

    void setSubtitle(String str);

    void showMessage(String str);
}
