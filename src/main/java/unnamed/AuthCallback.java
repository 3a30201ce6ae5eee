/*
 * Handles the result of the AUTH stream that FilesConnectionManager.connect opens. Success opens
 * the EVENTS stream, which feeds the shared event relay; failure decides whether to retry and
 * drops the socket.
 */
package unnamed;

import timber.log.Timber;

class AuthCallback implements AuthCallbacks {
    final FilesConnectionManager owner;

    AuthCallback(FilesConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAuthSucceeded() {
        Timber.d("Authenticated");
        owner.socket.openStream("EVENTS",
                        new EventsStream(AppExecutors.getScheduler(), FilesConnectionManager.cache));
    }

    @Override
    public void onAuthFailed(StreamError error) {
        Timber.d("Auth failed: %s", error.name());
        // onDisconnected reads this flag, so only errors in retryableErrors lead to a reconnect.
        owner.wantsConnection = FilesConnectionManager.retryableErrors.contains(error);
        owner.socket.disconnect();

        switch (error) {
            case UNAUTHORIZED:
                break;

            case DISCONNECTED:
                break;
        }
    }
}
