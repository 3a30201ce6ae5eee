// Stand-in for Amplitude's client (analytics is not rebuilt): keeps its settings, uploads nothing.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AmplitudeClient {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();
    private String userId;

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }

    /**
     * The context and API key are ignored here; Amplitude's own client sets itself up with them.
     */
    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public AmplitudeClient enableNewDeviceIdPerInstall(boolean enable) {
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public AmplitudeClient trackSessionEvents(boolean track) {
        return this;
    }

    public AmplitudeClient setEventUploadPeriodMillis(int millis) {
        return this;
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public void logEvent(String eventType, JSONObject properties) {
        Log.d("Amplitude", eventType + " " + properties + " user=" + userId);
    }

    public void setUserProperties(JSONObject properties) {
        Log.d("Amplitude", "user properties " + properties);
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void identify(Identify identify) {
        setUserProperties(identify.properties);
    }
}
