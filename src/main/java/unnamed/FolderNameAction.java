/*
 * RxJava Action1 that shows each emitted String as the AlbumListView title; any other value fails
 * the cast.
 */
package unnamed;

import rx.functions.Action1;

final class FolderNameAction implements Action1 {
    private final AlbumListView listView;

    public static Action1 create(AlbumListView albumListView) {
        return new FolderNameAction(albumListView);
    }

    private FolderNameAction(AlbumListView albumListView) {
        this.listView = albumListView;
    }

    @Override
    public void call(Object obj) {
        this.listView.setTitle((String) obj);
    }
}
