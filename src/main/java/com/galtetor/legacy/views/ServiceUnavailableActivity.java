/*
 * Shows a service-unavailable notice, locking portrait on small devices and logging an analytics
 * event. It finishes as soon as it is paused, so it never stays in the back stack.
 */
package com.galtetor.legacy.views;

import android.app.Activity;
import android.os.Bundle;

import com.galtetor.app.App;
import com.brivelor.safe.R;

import unnamed.DeviceUtils;

public class ServiceUnavailableActivity extends Activity
{
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        DeviceUtils.lockPortraitIfSmall(this);
        setContentView(R.layout.activity_service_unavailable);
        App.getAnalytics().track("SERVICE_UNAVAILABLE");
    }
    
    public void onPause() {
        super.onPause();
        finish();
    }
}
