package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.lastCode;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.sync.view.PrivateCloudActivity;
import com.galtetor.app.monetization.UpsellActivity;

import java.io.File;
import java.nio.file.Files;

import server.ApiServer;
import unnamed.AccountManifestManager;
import unnamed.Feature;
import unnamed.SignupRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The account's own screens: settings and its log, the private cloud, upsell, help and support, files shared in. */
@RunWith(FreshInstallRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    private static final String EMAIL = "user@example.com";

    @Test
    public void accountSettingsAddAnEmailThatTheAccountLogKeepsAndRemoveIt() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            signedUp(server);
            // The next start from the launcher syncs the account log.
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            // The address comes down with the account log, verified by the e-mailed code.
            await(() -> AccountManifestManager.getInstance().getStore().getEmails().size() == 1
                    && AccountManifestManager.getInstance().getStore().getEmails().get(0).isVerified());
            AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                    AccountSettingsActivity.createIntent(App.getInstance())).setup().get();
            await(() -> EMAIL.equals(((TextView) settings.findViewById(R.id.primary_email_address)).getText().toString()));

            settings.findViewById(R.id.add_email).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText("second@example.com");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LinearLayout others = (LinearLayout) settings.findViewById(R.id.other_email_addresses_list);
            await(() -> others.getChildCount() == 1);
            await(() -> server.accountLog(EMAIL).contains("second@example.com"));

            // The new address isn't verified: its menu offers removal, not "make primary".
            others.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView menu = popupMenu(settings);
            assertFalse(hasItem(menu, R.id.make_primary));
            clickItem(menu, R.id.remove_email);
            await(() -> others.getChildCount() == 0);
            await(() -> !server.accountLog(EMAIL).contains("second@example.com"));
        } finally {
            server.stop();
        }
    }

    private static Application signedUp(ApiServer server) throws Exception {
        Application app = install(server);
        new SignupRepository().signup(EMAIL, null, false).await();
        App.getAccount().authenticateWithCode(lastCode(server)).await();
        return app;
    }

    /** The list of the popup menu the activity shows. */
    private static ListView popupMenu(Activity activity) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            ListView list = find(root, ListView.class);
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no popup menu on " + activity);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int position(ListView menu, int itemId) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasItem(ListView menu, int itemId) {
        return position(menu, itemId) >= 0;
    }

    private static void clickItem(ListView menu, int itemId) {
        int position = position(menu, itemId);
        assertTrue(position >= 0);
        menu.performItemClick(null, position, menu.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
