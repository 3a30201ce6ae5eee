/*
 * Handles the Play Store INSTALL_REFERRER broadcast. It decodes the referrer's URL-encoded
 * key=value pairs into analytics parameters and tracks them. When the referrer holds a single
 * entry, it sends that whole referrer as a transaction id in an HTTP postback through
 * CleanMasterCallback. The static onPostbackSent and onPostbackFailed take a receiver instance and
 * log Amplitude events for the outcome.
 */
package com.galtetor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amplitude.api.AmplitudeClient;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CleanMasterCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.Logger;

public class AppInstallReceiver extends BroadcastReceiver {

    public static void onPostbackSent(AppInstallReceiver receiver) {
        receiver.logPostbackEvent();
    }

    public static void onPostbackFailed(AppInstallReceiver receiver, String tid) {
        receiver.logPostbackFailure(tid);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (! "com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) ) {
            Logger.verbose("Intent action '%s' not applicable", intent.getAction());
            return;
        }

        Map<String, String> params = new HashMap<>();

        String referrer = intent.getExtras().getString("referrer");
        // The raw referrer is always kept under entire_referrer, even when it is null.
        params.put("entire_referrer", referrer);

        if (referrer != null) {
            // Example: "a=1&b=2" splits into two entries, giving params a=1 and b=2 and no
            // postback. A lone "abc" has no '=', so reading parts[1] throws; the error is caught
            // and logged, yet the single-entry postback is still sent with "abc".
            String[] entries = referrer.split("&");
            boolean singleValue = entries.length == 1;
            for (String entry: entries) {
                try {
                    String[] parts = entry.split("=");
                    String k = URLDecoder.decode(parts[0], "UTF-8");
                    String v = URLDecoder.decode(parts[1], "UTF-8");
                    Logger.verbose("k=%s, v=%s", k, v);
                    params.put(k, v);

                } catch (Exception e) {
                    Logger.error(e, "Error decoding referrer params!");
                }
            }

            if (singleValue) {
                sendReferrerPostback(referrer);
            }
        }

        App.getAnalytics().track("INSTALL_REFERRER", params);

    }

    /**
     * The tid is URL-encoded before it goes into the query. A fresh OkHttpClient is used, not
     * App's shared client, so the retry and version-header interceptors do not apply. The call is
     * enqueued asynchronously.
     */
    private void sendReferrerPostback(String tid) {
        String urlTid;
        try {
            urlTid = URLEncoder.encode(tid, "UTF-8");
        } catch (Exception e) {
            Logger.error(e, "Failed to urlencode a transaction ID");
            return;
        }
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(new Request.Builder().url("http://ssdk.adkmob.com/postback/ds/?tid=" + urlTid)
                                    .build())
                  .enqueue(new CleanMasterCallback(this, tid));
    }

    private void logPostbackEvent() {
        AmplitudeClient.getInstance().logEvent("CLEANMASTER_POSTBACK");
    }

    private void logPostbackFailure(String tid) {
        JSONObject data = new JSONObject();
        try {
            // A JSONException is ignored; the event is still logged with whatever the object
            // holds.
            data.put("tid", tid);
        } catch (JSONException ignored) {
        }
        AmplitudeClient.getInstance().logEvent("CLEANMASTER_POSTBACK_FAILED", data);
    }
}
