/*
 * Robolectric end-to-end tests that drive the app against a local ApiServer. Each test starts the
 * server and installs the app against it through AppDriver, signs up when needed, then builds real
 * activities, clicks views and uses await to poll until background work shows in the UI or on the
 * server. Server state is the second witness for the UI steps: the account log, the outbox of
 * mails, the tickets and the cancelled purchases. Private helpers make a verified account, count
 * verification links, and find and click the popup menu that the settings rows open.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.find;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.open;
import static com.brivelor.safe.AppDriver.press;
import static com.brivelor.safe.AppDriver.signUp;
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.sync.view.PrivateCloudActivity;
import com.galtetor.app.monetization.UpsellActivity;
import com.galtetor.app.error.view.MissingDataActivity;
import com.galtetor.app.help.view.ContactSupportActivity;
import com.galtetor.app.help.view.HelpActivity;
import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.app.signin.WelcomeActivity;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.getkeepsafe.cashier.Cashier;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import server.ApiServer;
import unnamed.AccountManifestManager;
import unnamed.DocumentRecord;
import unnamed.Feature;
import unnamed.PlanType;
import unnamed.UpsellIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The account's own screens: settings and its log, the private cloud, upsell, help and support, files shared in. */
@RunWith(FreshInstallRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * The sign-up address. The settings and contact-support tests compare views and server records
     * against it.
     */
    private static final String EMAIL = "user@example.com";

    @Test
    public void accountSettingsRightAfterSignUpListAddressesAndMakeAVerifiedOnePrimary() throws Exception {
        // Each test starts its own server and stops it in finally, so a failing assertion does not
        // leave it running.
        ApiServer server = ApiServer.start();
        try {
            Application app = install(server);
            signUp(server, EMAIL);
            // At once, with no second start: the sign-up's account-log sync brought the address.
            AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                    AccountSettingsActivity.createIntent(app)).setup().get();
            TextView primary = (TextView) settings.findViewById(R.id.primary_email_address);
            // await polls because the account store fills in the background. The text is empty
            // until then.
            await(() -> EMAIL.equals(primary.getText().toString()));
            assertEquals(app.getString(R.string.account_type_basic), ((TextView) settings.findViewById(R.id.account_type)).getText().toString());

            // Two addresses added: the account log keeps them and the server e-mails each its link.
            LinearLayout others = (LinearLayout) settings.findViewById(R.id.other_email_addresses_list);
            // Each pass waits for both the account-log entry and exactly one mail with a link
            // before adding the next address, so the link counts checked below start from one.
            for (String address : Arrays.asList("second@example.com", "third@example.com")) {
                press(settings.getWindow().getDecorView(), R.id.add_email);
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText(address);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                await(() -> server.accountLog(EMAIL).contains(address) && linksTo(server, address) == 1);
            }
            // Both rows are present, and the last toast is the verification-sent one.
            await(() -> others.getChildCount() == 2);
            assertEquals(settings.getString(R.string.verification_email_sent), ShadowToast.getTextOfLatestToast());

            // Not verified: the menu offers resend (a new link) and removal, not "make primary".
            others.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView menu = popupMenu(settings);
            assertFalse(hasItem(menu, R.id.make_primary));
            clickItem(menu, R.id.resend_verification);
            // Resending raises that address's link count from 1 to 2.
            await(() -> linksTo(server, "third@example.com") == 2);
            others.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            clickItem(popupMenu(settings), R.id.remove_email);
            // Removal is checked both in the list and in the server's account log.
            await(() -> others.getChildCount() == 1 && !server.accountLog(EMAIL).contains("third@example.com"));
            assertEquals(settings.getString(R.string.email_removed), ShadowToast.getTextOfLatestToast());

            // The second's link opened; the next start's account-log sync brings it verified, each address once.
            open(server, "second@example.com");
            // A fresh FrontDoorActivity is the next start, and it triggers the sync. Clearing the
            // started-activity queue keeps its launches from being taken by a later next() check.
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            shadowOf(app).clearNextStartedActivities();
            await(() -> AccountManifestManager.getInstance().getStore().findEmail("second@example.com").get().isVerified());
            // The count is two, the primary plus the verified address: the removed one stays gone,
            // and the sync does not add a duplicate.
            assertEquals(2, AccountManifestManager.getInstance().getStore().getEmails().size());
            // The row shows it verified (no status line) once the screen has the update.
            await(() -> others.getChildCount() == 1 && others.getChildAt(0).findViewById(R.id.error_text).getVisibility() == View.GONE);
            others.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // make_primary is offered now that the address is verified.
            clickItem(popupMenu(settings), R.id.make_primary);
            await(() -> "second@example.com".equals(primary.getText().toString()));
            // The old primary moves down into the other-addresses list.
            assertEquals(EMAIL, ((TextView) others.getChildAt(0).findViewById(R.id.email)).getText().toString());

            // The account type leads to the upsell.
            press(settings.getWindow().getDecorView(), R.id.account_type_container);
            next(app, UpsellActivity.class);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theServerAnswering451LogsTheAccountOutToTheWelcomeScreen() throws Exception {
        ApiServer server = ApiServer.start();
        // Stays null if HttpServer.create throws, so finally only stops a listener that exists.
        HttpServer unavailable = null;
        try {
            Application app = signedUp(server);
            // The loopback server has no account it would refuse so; in its place, on its address,
            // one that answers every request with 451. The next launch syncs the account log.
            int port = URI.create(server.url()).getPort();
            // Stopping first frees the port. This test's finally does not stop the original server
            // again.
            server.stop();
            unavailable = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            unavailable.createContext("/", exchange -> {
                // A length of -1 means the response has no body, per the JDK HttpServer API.
                exchange.sendResponseHeaders(451, -1);
                exchange.close();
            });
            unavailable.start();
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            AtomicBoolean frontDoorAgain = new AtomicBoolean();
            await(() -> {
                // Drains every started activity on each poll. compareAndSet(false, x) latches true
                // once any launch is FrontDoorActivity and never turns back to false.
                for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                    frontDoorAgain.compareAndSet(false, started.getComponent().getClassName().equals(FrontDoorActivity.class.getName()));
                }
                return frontDoorAgain.get();
            });
            // After the 451 answer, the account is no longer authenticated.
            assertFalse(App.getAccount().isAuthenticated());
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            // With no session, the next launch leads to WelcomeActivity.
            next(app, WelcomeActivity.class);
        } finally {
            if (unavailable != null) {
                unavailable.stop(0);
            }
        }
    }

    @Test
    public void privateCloudTogglesSyncAndWifiOnlyShowsUsageAndSpaceSaverAsksForTheUpgrade() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = signedUp(server);
            ActivityController<PrivateCloudActivity> shown = Robolectric.buildActivity(PrivateCloudActivity.class,
                    PrivateCloudActivity.createIntent(app)).setup();
            PrivateCloudActivity cloud = shown.get();
            View screen = cloud.getWindow().getDecorView();
            SwitchCompat sync = (SwitchCompat) cloud.findViewById(R.id.private_cloud_switch);
            // Sync starts out on for a newly signed-up account.
            assertTrue(sync.isChecked());
            // The usage text counts as ready once it contains the account's limit.
            await(() -> ((TextView) cloud.findViewById(R.id.space_used)).getText().toString()
                    .contains(String.valueOf(App.getAccount().getLimit())));
            // The setting is stored in the background; the switch shows it when the screen is shown again.
            press(screen, R.id.private_cloud_switch_container);
            await(() -> !App.getAccount().isSyncEnabled());
            // pause().resume() makes the screen read the stored setting again; the switch is
            // checked only after that.
            shown.pause().resume();
            assertFalse(sync.isChecked());
            press(screen, R.id.private_cloud_switch_container);
            await(() -> App.getAccount().isSyncEnabled());

            SwitchCompat wifiOnly = (SwitchCompat) cloud.findViewById(R.id.wifi_only_switch);
            // Records the starting value, so the test holds whichever default the preferences
            // have.
            boolean wasWifiOnly = wifiOnly.isChecked();
            press(screen, R.id.wifi_only_switch_container);
            assertEquals(!wasWifiOnly, wifiOnly.isChecked());
            // The preference default passed here is the old value, so the assertion fails both
            // when the key was never written and when it was not flipped.
            assertEquals(!wasWifiOnly, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_backup_on_wifi", wasWifiOnly));

            // Space saver is a premium feature: the unpaid account gets the upgrade dialog, which leads to the upsell.
            press(screen, R.id.space_saver_switch_container);
            await(() -> cloud.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment") != null);
            assertFalse(App.getBilling().isEnabled());
            DialogFragment upgrade = (DialogFragment) cloud.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment");
            ((AlertDialog) upgrade.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The source extra names the feature that led to the upsell.
            assertEquals("SPACE_SAVER", next(app, UpsellActivity.class).getStringExtra("source"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnpaidPurchaseOnTheUpsellScreenUnlocksNothing() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = signedUp(server);
            UpsellActivity upsell = Robolectric.buildActivity(UpsellActivity.class,
                    UpsellIntents.defaultUpsellIntent(app, "settings")).setup().get();
            press(upsell.getWindow().getDecorView(), R.id.buy);
            // The store answers that nothing was bought, and the app tells the server so.
            await(() -> server.cancelledPurchases(EMAIL).equals(Arrays.asList("canceled")));
            // A cancelled purchase leaves the upsell screen open and the plan unchanged.
            assertFalse(upsell.isFinishing());
            assertFalse(App.getAccount().hasFeature(Feature.SPACE_SAVER));
            assertEquals(PlanType.BASIC, App.getAccount().getPlanType());

            // A purchase the store completes still unlocks nothing until the server validates it, which it refuses.
            Cashier.setPaidForTest(true);
            press(upsell.getWindow().getDecorView(), R.id.buy);
            String refused = app.getString(R.string.upsell_failure_message_billing);
            // Each step checks for null first, because the dialog and its message view appear
            // asynchronously. The wait ends on the billing-failure text.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                    && refused.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
            assertFalse(App.getAccount().hasFeature(Feature.SPACE_SAVER));
        } finally {
            server.stop();
        }
    }

    @Test
    public void helpOpensAnEmailToSupport() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = install(server);
            // Registers a mail app for ACTION_SENDTO with a mailto URI, so the package manager has
            // an app to resolve the help intent to.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            ResolveInfo mailApp = new ResolveInfo();
            mailApp.activityInfo = new ActivityInfo();
            mailApp.activityInfo.packageName = "com.example.mail";
            mailApp.activityInfo.name = "Compose";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
            Activity help = Robolectric.buildActivity(HelpActivity.class, HelpActivity.newIntent(app)).setup().get();
            // HelpActivity finishes as soon as it has started the mail intent.
            assertTrue(help.isFinishing());
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sent.getAction());
            // The first recipient must be the support address.
            assertEquals("doc-help@vaultly.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void contactSupportSendsTheTicketToTheAccountHost() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = signedUp(server);
            // Reaches the support form through the missing-data screen's button, and next() hands
            // over the intent that the button started.
            Activity missing = Robolectric.buildActivity(MissingDataActivity.class).setup().get();
            press(missing.getWindow().getDecorView(), R.id.btn_contact_support);
            ContactSupportActivity contact = Robolectric.buildActivity(ContactSupportActivity.class,
                    next(app, ContactSupportActivity.class)).setup().get();
            EditText from = (EditText) contact.findViewById(R.id.from);
            // The from field is prefilled with the account's address.
            assertEquals(EMAIL, from.getText().toString());
            // Too short a message is refused on the form; a longer one goes to the server.
            ((EditText) contact.findViewById(R.id.text)).setText("too short");
            Toolbar toolbar = (Toolbar) contact.findViewById(R.id.toolbar);
            toolbar.getMenu().performIdentifierAction(R.id.menu_item_send, 0);
            EditText text = (EditText) contact.findViewById(R.id.text);
            // The short message sets an error on the field. The single-ticket assertion at the end
            // shows that it never reached the server.
            await(() -> text.getError() != null);
            text.setText("My documents folder is gone");
            toolbar.getMenu().performIdentifierAction(R.id.menu_item_send, 0);
            await(contact::isFinishing);
            // The server stores each ticket as sender, colon, space, message, and only the second
            // send is there.
            assertEquals(Arrays.asList(EMAIL + ": My documents folder is gone"), server.tickets());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFileSharedFromAnotherAppIsRefusedWhileLockedAndImportedOnceUnlocked() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = install(server);
            // A real file on the emulated external storage, shared by file URI.
            File note = new File(Environment.getExternalStorageDirectory(), "Download/shared.txt");
            note.getParentFile().mkdirs();
            Files.write(note.toPath(), "shared".getBytes(StandardCharsets.UTF_8));
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(note));

            // Only create() is run: the activity decides in onCreate and finishes.
            Activity refused = Robolectric.buildActivity(ImportContentUriProcessingActivity.class, share).create().get();
            assertTrue(refused.isFinishing());
            assertEquals(app.getString(R.string.import_failed_app_locked), ShadowToast.getTextOfLatestToast());
            // Before sign-up, the locked app starts no import service.
            assertNull(shadowOf(app).getNextStartedService());

            signUp(server, EMAIL);
            Activity accepted = Robolectric.buildActivity(ImportContentUriProcessingActivity.class, share).create().get();
            assertTrue(accepted.isFinishing());
            ImportExportService importer = Robolectric.buildService(ImportExportService.class,
                    shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
            await(() -> shadowOf(importer).isStoppedBySelf());
            MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
            // Exactly one DocumentRecord results: the shared text file became one document.
            assertEquals(1, (int) manifest.records().ofType(DocumentRecord.class).count().toBlocking().first());
        } finally {
            server.stop();
        }
    }

    /**
     * Shared setup for tests that need a verified account. It installs the app and signs up, then
     * relaunches and waits until the one stored address is verified. Last, it clears the started
     * activities, so a caller's next() sees only its own launches.
     */
    private static Application signedUp(ApiServer server) throws Exception {
        Application app = install(server);
        signUp(server, EMAIL);
        // The next start from the launcher syncs the account log, which brings the address verified.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        await(() -> AccountManifestManager.getInstance().getStore().getEmails().size() == 1
                && AccountManifestManager.getInstance().getStore().getEmails().get(0).isVerified());
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    /** The verification links the server has e-mailed to the address. */
    private static long linksTo(ApiServer server, String address) {
        // Only mails that carry a link are counted; other mails to the same address are ignored.
        return server.outbox().stream().filter(mail -> mail.to.equals(address) && mail.link != null).count();
    }

    /** The list of the popup menu the activity shows. */
    private static ListView popupMenu(Activity activity) {
        // The popup lives in its own window, outside the activity's view tree, so every root the
        // shadow window manager holds is searched. The first ListView found is returned.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            ListView list = find(root, ListView.class);
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no popup menu on " + activity);
    }

    private static int position(ListView menu, int itemId) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The adapter's items are the menu's MenuItems, which map each position to an item id.
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                return i;
            }
        }
        // Returns -1 when the id is not in the menu, which hasItem reads as absent.
        return -1;
    }

    private static boolean hasItem(ListView menu, int itemId) {
        return position(menu, itemId) >= 0;
    }

    private static void clickItem(ListView menu, int itemId) {
        int position = position(menu, itemId);
        assertTrue(position >= 0);
        // A null view is passed; the listener gets the position and the adapter's item id.
        menu.performItemClick(null, position, menu.getAdapter().getItemId(position));
        // Idling runs the click's posted work before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
