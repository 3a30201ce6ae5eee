// Stand-in for Google's GcmPubSub (push is not rebuilt): topic subscriptions stay on the device.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class GcmPubSub {
    private static GcmPubSub instance;

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    /**
     * Only logs; never contacts a server or throws, unlike Play services.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        Log.d("GcmPubSub", "subscribed to " + topic);
    }
}
