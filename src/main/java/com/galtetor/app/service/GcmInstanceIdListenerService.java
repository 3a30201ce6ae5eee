/*
 * When the instance ID token is refreshed, this starts GcmRegistrationIntentService so that GCM
 * registration runs again.
 */
package com.galtetor.app.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GcmInstanceIdListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent service = new Intent(this, GcmRegistrationIntentService.class);
        startService(service);
    }

}
