/*
 * Relays the events of a running sync into the manifest's syncSubject, which startSync hands to
 * callers. On completion or error it calls finishSync, which clears the subject and may start a
 * queued resync.
 */
package unnamed;

import java.net.UnknownHostException;
import rx.Subscriber;

class ManifestSyncSubscriber extends Subscriber {
    final SyncedManifest manifest;

    ManifestSyncSubscriber(SyncedManifest manifest) {
        this.manifest = manifest;
    }

    @Override
    public void onNext(Object o) {
        this.deliver((SyncedManifest) o);
    }

    @Override
    public void onCompleted() {
        Logger.i("Sync completed!");
        // Forwarded before finishSync, because finishSync sets syncSubject to null.
        this.manifest.syncSubject.onCompleted();
        this.manifest.finishSync();
    }

    @Override
    public void onError(Throwable e) {
        // Unknown-host errors still reach the subject; only their logging is skipped.
        if (!(e instanceof UnknownHostException)) {
            Logger.i(e, "Sync failed with error");
        }

        this.manifest.syncSubject.onError(e);
        this.manifest.finishSync();
    }

    public void deliver(SyncedManifest result) {
        Logger.i("Sync result delivered: %s", new Object[]{result});
        this.manifest.syncSubject.onNext(result);
    }
}
