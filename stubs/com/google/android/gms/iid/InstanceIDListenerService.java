// Stand-in for Google's InstanceIDListenerService (push is not rebuilt): a service that nothing
// binds; the local token never refreshes by itself.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
