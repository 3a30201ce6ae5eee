package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Hands each emitted Album to the list view's showAlbum and keeps the view referenced while this
 * action is reachable.
 */
final class AlbumStoreAction implements htv {
    private final AlbumListView listView;

    public static htv create(AlbumListView albumListView) {
        return new AlbumStoreAction(albumListView);
    }

    private AlbumStoreAction(AlbumListView albumListView) {
        this.listView = albumListView;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.listView.showAlbum((Album) obj);
    }
}
