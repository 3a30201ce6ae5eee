/*
 * Takes one sync round's result from SyncManager. A round that emitted a manifest forwards it to
 * the sync subject, and on completion publishes it to SyncManager.instances and completes the
 * subject. A round that completed empty submits another syncInternal. Errors clear the
 * subscription and go to the subject.
 */
package unnamed;

import java.net.UnknownHostException;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

class SyncSubscriber extends Subscriber {

    final unnamed.SyncManager syncManager;
    /**
     * Set by emitManifest. If it is still false at completion, handleResponse returned empty
     * because local changes remain.
     */
    private boolean yielded;

    SyncSubscriber(unnamed.SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void onNext(Object item) {
        this.emitManifest((SyncedManifest)item);
    }

    @Override
    public void onCompleted() {
        syncManager.subscription = null;
        // syncInternal builds a new subscriber for each round, so yielded covers this round only.
        if(this.yielded) {
            unnamed.SyncManager.instances.call(syncManager.manifest);
            BehaviorSubject syncSubject = syncManager.takeSyncSubject();
            if(syncSubject != null) {
                syncSubject.onCompleted();
            }
        } else {
            AppExecutors.submit(() -> syncManager.syncInternal());
        }

    }

    @Override
    public void onError(Throwable e) {
        syncManager.subscription = null;
        // An UnknownHostException still reaches the subject but is not logged.
        if(!(e instanceof UnknownHostException)) {
            Timber.e(e, "sync failed with an exception");
        }

        BehaviorSubject syncSubject = syncManager.takeSyncSubject();
        if(syncSubject != null) {
            syncSubject.onError(e);
        } else {
            Timber.e("We have no subject - why haven\'t we been unsubscribed?");
        }

    }

    public void emitManifest(SyncedManifest manifest) {
        this.yielded = true;
        BehaviorSubject syncSubject = this.getSyncSubject();
        if(syncSubject != null) {
            syncSubject.onNext(manifest);
        } else {
            Timber.e("We are syncing and yielding but syncSubject is null!");
        }

    }

    private BehaviorSubject getSyncSubject() {
        // Reads under the manager's monitor, the lock SyncManager holds whenever it sets or clears
        // syncSubject.
        synchronized (syncManager) {
            return syncManager.syncSubject;
        }
    }
}
