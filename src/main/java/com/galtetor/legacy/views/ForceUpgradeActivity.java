/*
 * Blocks use of the app until the user updates it. It shows the upgrade layout, refreshes remote
 * config in the background, and openStore opens the store listing for the current app kind.
 * Pausing the screen or pressing back finishes it.
 */
package com.galtetor.legacy.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galtetor.app.App;
import com.brivelor.safe.R;

import unnamed.AlbumKindResolver;
import unnamed.Logger;
import rx.schedulers.Schedulers;

public class ForceUpgradeActivity extends Activity {

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_force_upgrade);
        // The fetch is fire-and-forget; its result is not observed here.
        App.getFeatureFlags().fetchConfig(this).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getAnalytics().track("FORCE_UPDATE_ACTIVITY_VIEW");
    }

    /**
     * Click handler that receives the pressed View; if no installed app can open the store URL, a
     * toast is shown instead of a crash.
     */
    public void openStore(final View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AlbumKindResolver.getKind().marketUrl())));
        }
        catch (ActivityNotFoundException e) {
            Logger.error(e, "Failed to launch the Play Store; what strange device are we on?");
            Toast.makeText(this, R.string.force_upgrade_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means that returning from the store does not show this screen again.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
