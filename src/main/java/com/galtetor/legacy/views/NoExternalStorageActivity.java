/*
 * Shows a fixed explanation screen when external storage is unavailable, locking portrait on small
 * devices and recording a view event.
 */
package com.galtetor.legacy.views;

import android.app.Activity;
import android.os.Bundle;

import com.galtetor.app.App;
import com.brivelor.safe.R;

import unnamed.DeviceUtils;

public class NoExternalStorageActivity extends Activity
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        DeviceUtils.lockPortraitIfSmall(this);
        setContentView(R.layout.activity_external_storage_not_available);
        App.getAnalytics().track("VIEW_NO_EXTERNAL_STORAGE_ACTIVITY");
    }
}
