/*
 * RxJava Action0 that, when called, invokes onSecondActionClick on the AlbumListFragment captured
 * at creation. Instances come only from the static create factory because the constructor is
 * private.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.AlbumListFragment;

public final class AlbumListUpdateCallback implements Action0 {
    private final AlbumListFragment fragment;

    private AlbumListUpdateCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    public static Action0 create(AlbumListFragment albumListFragment) {
        return new AlbumListUpdateCallback(albumListFragment);
    }

    @Override
    public void call() {
        this.fragment.onSecondActionClick();
    }
}
