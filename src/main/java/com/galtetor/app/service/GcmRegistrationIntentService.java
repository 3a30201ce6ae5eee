/*
 * Registers the device for GCM in a background IntentService, where each handled intent runs a
 * GcmRegistrationTask. Static helpers give code outside the class access to two private steps:
 * saving the token into the account store's device info, and subscribing it to every listed topic.
 */
package com.galtetor.app.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.IOException;

import unnamed.AccountManifestManager;
import com.google.android.gms.gcm.GcmPubSub;
import unnamed.GcmRegistrationTask;
import unnamed.Logger;
import unnamed.RetryTask;

public class GcmRegistrationIntentService extends IntentService {
    /**
     * Each entry becomes a topic path by prefixing "/topics/", so "global" is subscribed as
     * "/topics/global".
     */
    private static final String[] topics = {
            "global"
    };

    public GcmRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override protected void onHandleIntent(Intent intent) {
        Logger.info("Handling intent...");

        RetryTask<Void> retryTask = new GcmRegistrationTask(this, 5, IOException.class);
        try {
            // Any Throwable that escapes the retries is swallowed, so a failed registration ends
            // this intent quietly instead of crashing the service.
            retryTask.runWithRetry();
        } catch (Throwable ignored) {
        }
    }

    private void storeToken(String gcmToken) {
        AccountManifestManager.getInstance().getStore().getDeviceInfo().setGcmToken(gcmToken);
    }

    private void subscribeToTopics(String gcmToken) throws IOException {
        for (String topic : topics) {
            GcmPubSub.getInstance(this).subscribe(gcmToken, "/topics/" + topic, null);
        }
    }

    public static void saveToken(GcmRegistrationIntentService service, String gcmToken) {
        service.storeToken(gcmToken);
    }

    public static void subscribeTopicsFor(GcmRegistrationIntentService service, String gcmToken) throws IOException {
        service.subscribeToTopics(gcmToken);
    }
}
