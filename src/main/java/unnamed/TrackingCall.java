/*
 * Action0 run by the remote config subscription in showLockScreen. Its call passes the same
 * RemoteConfigClient back to the activity's recordLockEvent, which reports the cached config.
 */
package unnamed;

import rx.functions.Action0;

final class TrackingCall implements Action0 {
    private final BaseLockActivity activity;
    private final RemoteConfigClient session;

    private TrackingCall(BaseLockActivity activity, RemoteConfigClient session) {
        this.activity = activity;
        this.session = session;
    }

    public static Action0 create(BaseLockActivity activity, RemoteConfigClient client) {
        return new TrackingCall(activity, client);
    }

    @Override
    public void call() {
        activity.recordLockEvent(session);
    }
}
