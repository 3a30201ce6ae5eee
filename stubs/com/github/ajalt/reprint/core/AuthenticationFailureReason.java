// Stand-in for reprint's failure reasons (the fingerprint device is not rebuilt).
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    NO_HARDWARE,
    AUTHENTICATION_FAILED,
    LOCKED_OUT,
    NO_FINGERPRINTS_REGISTERED,
    SENSOR_FAILED,
    TIMEOUT
}
