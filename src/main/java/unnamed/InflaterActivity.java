/*
 * Base activity that tries createViewFromTag before the platform's default view creation, and
 * checks request codes for intent-sender results. On API levels below 11 it installs itself as the
 * layout inflater's factory, so that its onCreateView is consulted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

abstract class InflaterActivity extends Activity {
    boolean hasFactory;

    @Override
    public void onCreate(Bundle p1) {
        // An inflater accepts only one factory, hence the null check; this runs before
        // super.onCreate so that views inflated during creation go through it.
        if (Build.VERSION.SDK_INT < 11 && getLayoutInflater().getFactory() == null) {
            getLayoutInflater().setFactory(this);
        }
        super.onCreate(p1);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = createViewFromTag(null, name, context, attrs);
        if (view == null) view = super.onCreateView(name, context, attrs);
        return view;
    }

    abstract View createViewFromTag(View parent, String name, Context context, AttributeSet attrs);

    @Override
    public void startIntentSenderForResult(
            IntentSender intent, int requestCode, Intent fillInIntent,
            int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        // A requestCode of -1 means no result is requested, so the check is skipped.
        if (!hasFactory && requestCode != -1) {
            checkRequestCode(requestCode);
        }
        super.startIntentSenderForResult(intent, requestCode, fillInIntent,
                flagsMask, flagsValues, extraFlags);
    }

    static void checkRequestCode(int requestCode) {
        // For example, 0xFFFF passes while 0x10000 throws.
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException(
                    "Can only use lower 16 bits for requestCode");
        }
    }
}
