package unnamed;

import com.galtetor.app.media.view.AlbumListFragment;

/**
 * Action that calls the fragment's onFirstActionClick. It keeps a reference to the fragment.
 */
public final class AlbumListRefreshCallback implements SimpleAction {
    private final AlbumListFragment fragment;

    private AlbumListRefreshCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static SimpleAction create(AlbumListFragment albumListFragment) {
        return new AlbumListRefreshCallback(albumListFragment);
    }

    @Override
    public void call() {
        this.fragment.onFirstActionClick();
    }
}
