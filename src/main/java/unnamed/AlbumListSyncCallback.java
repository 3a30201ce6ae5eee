/*
 * RxJava Action0 that, when called, invokes onThirdActionClick on the AlbumListFragment captured
 * at creation. Instances come only from the static create factory because the constructor is
 * private.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.AlbumListFragment;

public final class AlbumListSyncCallback implements Action0 {
    private final AlbumListFragment fragment;

    private AlbumListSyncCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static Action0 create(AlbumListFragment albumListFragment) {
        return new AlbumListSyncCallback(albumListFragment);
    }

    @Override
    public void call() {
        this.fragment.onThirdActionClick();
    }
}
