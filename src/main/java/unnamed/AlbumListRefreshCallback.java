/*
 * RxJava Action0 that, when called, invokes onFirstActionClick on the AlbumListFragment captured
 * at creation. The constructor is private, so instances come only from the static create factory.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.AlbumListFragment;

public final class AlbumListRefreshCallback implements Action0 {
    private final AlbumListFragment fragment;

    private AlbumListRefreshCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static Action0 create(AlbumListFragment albumListFragment) {
        return new AlbumListRefreshCallback(albumListFragment);
    }

    @Override
    public void call() {
        this.fragment.onFirstActionClick();
    }
}
