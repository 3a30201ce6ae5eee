package unnamed;

import com.galtetor.app.media.view.AlbumListFragment;

/**
 * Action that calls the fragment's onFourthActionClick. It keeps a reference to the fragment.
 */
public final class AlbumListSortCallback implements SimpleAction {
    private final AlbumListFragment fragment;

    private AlbumListSortCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static SimpleAction create(AlbumListFragment albumListFragment) {
        return new AlbumListSortCallback(albumListFragment);
    }

    @Override
    public void call() {
        this.fragment.onFourthActionClick();
    }
}
