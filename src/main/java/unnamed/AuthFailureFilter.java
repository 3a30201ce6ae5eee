/*
 * Supplies one shared retry predicate for the fingerprint stream; RxJava's retry operator calls it
 * with the attempt count and the failure and resubscribes while it returns true.
 */
package unnamed;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.reactive.AuthenticationFailure;
import rx.functions.Func2;

final class AuthFailureFilter implements Func2 {
    private static final AuthFailureFilter instance = new AuthFailureFilter();

    private AuthFailureFilter() {
    }

    public static Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object integer, Object authenticationFailure) {
        // Example: a fatal TIMEOUT at count 9 gives true and is retried, while the same failure at
        // count 10 gives false and the error passes downstream.
        Integer integer2 = (Integer) integer;
        AuthenticationFailure failure = (AuthenticationFailure) authenticationFailure;

        // Retry while the failure is not final, or on a timeout for fewer than 10 attempts.
        return !failure.fatal || failure.reason == AuthenticationFailureReason.TIMEOUT && integer2 < 10;
    }
}
