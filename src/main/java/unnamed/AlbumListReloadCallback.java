package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.AlbumListFragment;

/**
 * Action of the camera option: calls the fragment's fifth action. It keeps a reference to the fragment.
 */
public final class AlbumListReloadCallback implements Action0 {
    private final AlbumListFragment fragment;

    private AlbumListReloadCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static Action0 create(AlbumListFragment albumListFragment) {
        return new AlbumListReloadCallback(albumListFragment);
    }

    @Override
    public void call() {
        this.fragment.onFifthActionClick();
    }
}
