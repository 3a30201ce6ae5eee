/*
 * RxJava Action1 that hands each emitted Album to AlbumListView.showAlbum; any other value fails
 * the cast.
 */
package unnamed;

import rx.functions.Action1;

final class AlbumStoreAction implements Action1 {
    private final AlbumListView listView;

    public static Action1 create(AlbumListView albumListView) {
        return new AlbumStoreAction(albumListView);
    }

    private AlbumStoreAction(AlbumListView albumListView) {
        this.listView = albumListView;
    }

    @Override
    public void call(Object obj) {
        this.listView.showAlbum((Album) obj);
    }
}
