/*
 * Deferred RxJava action that, when called, passes the FolderType fixed at creation to
 * AlbumListFragment.onCategorySelected. Each instance therefore always selects the same category.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.AlbumListFragment;

public final class AlbumListLoadAction implements Action0 {
    private final AlbumListFragment fragment;
    private final FolderType folderType;

    private AlbumListLoadAction(AlbumListFragment albumListFragment, FolderType folderType) {
        this.fragment = albumListFragment;
        this.folderType = folderType;
    }

    public static Action0 create(AlbumListFragment albumListFragment, FolderType folderType) {
        return new AlbumListLoadAction(albumListFragment, folderType);
    }

    @Override
    public void call() {
        this.fragment.onCategorySelected(this.folderType);
    }
}
