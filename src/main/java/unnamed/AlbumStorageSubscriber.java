/*
 * RxJava Subscriber that reacts to each Void signal. It opens the presenter's syncManager and
 * reads countUnread. If the count is positive and the break-in alerts hint should show in the
 * album location, it posts the count to the main thread for view.setCount. Completion and errors
 * are ignored.
 */
package unnamed;

import rx.Subscriber;

class AlbumStorageSubscriber extends Subscriber {

    final AlbumsPresenter presenter;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
    }

    AlbumStorageSubscriber(AlbumsPresenter albumsPresenter) {
        this.presenter = albumsPresenter;
    }

    @Override
    public void onNext(Object obj) {
        updateAlbumStorage((Void) obj);
    }

    public void updateAlbumStorage(Void r4) {
        try {
            this.presenter.syncManager.open();
            int count = this.presenter.syncManager.countUnread();
            if (count > 0 && new BreakinAlertsHintCard().shouldShow(this.presenter.context, HintLocation.ALBUM)) {
                AppExecutors.runOnMain(SpaceSavedRunnable.create(this, count));
            }
        } finally {
            // Closes syncManager even when open or countUnread throws.
            this.presenter.syncManager.close();
        }
    }

    void reportSpaceSaved(int i) {
        this.presenter.view.setCount(i);
    }
}
