/*
 * Auth backend contract: check isAvailable, then enroll or verify a key as a Completable.
 */
package unnamed;

import rx.Completable;

public interface AuthProvider {
    boolean isAvailable();
    Completable enroll(String key);
    Completable verify(String key);
}
