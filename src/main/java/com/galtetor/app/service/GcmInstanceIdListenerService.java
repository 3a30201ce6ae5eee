package com.galtetor.app.service;

import android.content.Intent;

import unnamed.InstanceIdListenerBase;

/**
 * Token refresh work is handed to the registration service instead of being done in this callback.
 */
public class GcmInstanceIdListenerService extends InstanceIdListenerBase {

    @Override
    public void onTokenRefresh() {
        Intent service = new Intent(this, GcmRegistrationIntentService.class);
        startService(service);
    }

}
