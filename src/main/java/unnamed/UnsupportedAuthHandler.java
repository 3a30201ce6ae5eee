/*
 * AuthProvider for when no auth backend exists: isAvailable is false, and enroll or verify return
 * a Completable that fails with IllegalStateException instead of throwing.
 */
package unnamed;

import rx.Completable;

public class UnsupportedAuthHandler implements AuthProvider {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public Completable enroll(String password) {
        return Completable.error(new IllegalStateException());
    }

    @Override
    public Completable verify(String password) {
        return Completable.error(new IllegalStateException());
    }
}
