/*
 * Error screen shown when expected data is missing. It reports whether external storage is mounted
 * writable or read-only, then offers either contacting support or continuing. Continuing
 * relaunches the destination class passed to newIntent, or FrontDoorActivity when none was given,
 * with the stored destination bundle as extras. The Arguments helper is built in onCreate from the
 * activity and its saved state and is written back in onSaveInstanceState, so the destination
 * survives recreation.
 */
package com.galtetor.app.error.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.galtetor.app.App;
import com.galtetor.app.base.utilities.Arguments;
import com.galtetor.app.help.view.ContactSupportActivity;
import com.brivelor.safe.FrontDoorActivity;
import com.brivelor.safe.R;

import unnamed.BaseLockActivity;
import unnamed.MissingDataActionClickListener;
import unnamed.MissingDataOtherClickListener;
import unnamed.ThemedActivity;

public class MissingDataActivity extends ThemedActivity {
    private Arguments arguments;

    public static Intent newIntent(Context context, Class<?> destination, Bundle destinationArgs) {
        final Intent intent = new Intent(context, MissingDataActivity.class);
        intent.putExtra("destination", destination);
        intent.putExtra("destination-args", destinationArgs);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_missing_data);
        arguments = new Arguments(this, savedInstanceState);

        final String state = Environment.getExternalStorageState();
        // Both flags come from one state string, so at most one is true. A mounted card gives
        // writable true and readable false, and an unmounted one gives false for both.
        boolean sdcardWritable = Environment.MEDIA_MOUNTED.equals(state);
        boolean sdcardReadable = Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        App.getAnalytics().track("VIEW_ERROR_ACTIVITY", "sdcard_writable", sdcardWritable, "sdcard_readable", sdcardReadable);

        findViewById(R.id.btn_contact_support).setOnClickListener(MissingDataActionClickListener.create(this));
        findViewById(R.id.btn_continue).setOnClickListener(MissingDataOtherClickListener.create(this));
    }

    public void onContactSupportClick(View view) {
        // The lock requirement is cleared before leaving for support. onResume sets it again
        // through setLockRequiredIfHidden when this screen returns.
        BaseLockActivity.clearLockRequired();

        Intent intent = ContactSupportActivity.newIntent(this);
        startActivity(intent);
    }


    public void onContinueClick(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above the destination when it is already in
        // the task. finish then drops this error screen from the back stack.
        Intent intent = new Intent(this, arguments.getArgumentOrDefault("destination", FrontDoorActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Destination extras are copied only when a bundle was provided.
        Bundle destinationArgs = arguments.getArgumentOrDefault("destination-args", null);
        if (destinationArgs != null) {
            intent.putExtras(destinationArgs);
        }
        BaseLockActivity.setLockRequiredIfHidden();
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseLockActivity.setLockRequiredIfHidden();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        arguments.copyTo(outState);
    }
}
