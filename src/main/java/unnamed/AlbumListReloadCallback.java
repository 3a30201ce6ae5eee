package unnamed;

import com.galtetor.app.media.view.AlbumListFragment;

/**
 * Action that calls the fragment's reload. It keeps a reference to the fragment.
 */
public final class AlbumListReloadCallback implements SimpleAction {
    private final AlbumListFragment fragment;

    private AlbumListReloadCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static SimpleAction create(AlbumListFragment albumListFragment) {
        return new AlbumListReloadCallback(albumListFragment);
    }

    @Override
    public void call() {
        this.fragment.reload();
    }
}
