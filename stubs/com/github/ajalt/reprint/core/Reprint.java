// Stand-in for reprint (the fingerprint device is not rebuilt): no fingerprint hardware is present.
package com.github.ajalt.reprint.core;

import android.content.Context;

public class Reprint {
    public static void initialize(Context context) {
    }

    public static boolean isHardwarePresent() {
        return false;
    }

    public static boolean hasFingerprintRegistered() {
        return false;
    }
}
