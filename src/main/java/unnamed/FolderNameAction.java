package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Sets each emitted string as the list view's title, cast from Object without a check.
 */
final class FolderNameAction implements htv {
    private final AlbumListView listView;

    public static htv create(AlbumListView albumListView) {
        return new FolderNameAction(albumListView);
    }

    private FolderNameAction(AlbumListView albumListView) {
        this.listView = albumListView;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.listView.setTitle((String) obj);
    }
}
