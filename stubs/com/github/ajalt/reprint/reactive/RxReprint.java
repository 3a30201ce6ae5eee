// Stand-in for reprint's RxJava authentication (the fingerprint device is not rebuilt): with no
// hardware present every attempt fails for good with NO_HARDWARE.
package com.github.ajalt.reprint.reactive;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

import rx.Observable;

public class RxReprint {
    public static Observable<Integer> authenticate() {
        return Observable.error(new AuthenticationFailure(AuthenticationFailureReason.NO_HARDWARE, true, null));
    }
}
