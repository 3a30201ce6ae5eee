// Stand-in for reprint's reactive AuthenticationFailure (the fingerprint device is not rebuilt):
// why a fingerprint attempt failed, and whether it may be retried.
package com.github.ajalt.reprint.reactive;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

public class AuthenticationFailure extends RuntimeException {
    public final AuthenticationFailureReason reason;
    public final CharSequence errorMessage;
    public final boolean fatal;

    public AuthenticationFailure(AuthenticationFailureReason reason, boolean fatal, CharSequence errorMessage) {
        super(reason + (errorMessage == null ? "" : ": " + errorMessage));
        this.reason = reason;
        this.fatal = fatal;
        this.errorMessage = errorMessage;
    }
}
