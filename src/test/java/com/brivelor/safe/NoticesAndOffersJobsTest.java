/*
 * Drives the app end to end under Robolectric against a local ApiServer that is started before
 * each test and stopped after it. The tests check which notice or screen the launcher
 * FrontDoorActivity routes to under remote switches, unmounted storage, a lost key with no
 * network, or a deleted vault folder, and how the downgrade, ad questionnaire, purchase restore
 * and verify-email card behave. The helpers build on each other: signedUp installs and syncs the
 * account, unlockedVault adds a PIN and an unlock that caches the switchboard, and restart reruns
 * the app's start on the same device state. Switches are put on the server before the unlock that
 * fetches them, so that order matters in each test. Helpers clear the queue of started activities,
 * so each test reads only the screens it launches itself.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.find;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.keyIn;
import static com.brivelor.safe.AppDriver.lockOverlay;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.press;
import static com.brivelor.safe.AppDriver.signUp;
import static com.brivelor.safe.AppDriver.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.error.view.MissingDataActivity;
import com.galtetor.app.lockscreen.view.PasswordSetActivity;
import com.galtetor.app.intro.view.IntroActivity;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.monetization.UpsellActivity;
import com.galtetor.app.monetization.view.AdQuestionnaireActivity;
import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.signin.SignupActivity;
import com.galtetor.app.signin.WelcomeActivity;
import com.galtetor.legacy.views.ForceUpgradeActivity;
import com.galtetor.legacy.views.NoExternalStorageActivity;
import com.galtetor.legacy.views.ServiceUnavailableActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import server.ApiServer;
import unnamed.AccountManifestManager;
import unnamed.AppStatus;
import unnamed.BusProvider;
import unnamed.PlanType;
import unnamed.UpsellIntents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The launcher's notices (storage, service, forced update, missing vault folder) and the offers around the upsell. */
@RunWith(FreshInstallRunner.class)
public class NoticesAndOffersJobsTest {
    /**
     * The address used both for the server-side sign-up and for the sign-up screen's email field.
     */
    private static final String EMAIL = "user@example.com";
    /**
     * The same PIN is keyed on the setup pad, the sign-up pad and every lock overlay, so all the
     * unlocks in these tests depend on it matching.
     */
    private static final String PIN = "1234";
    /**
     * A fresh server per test, so remote switches and sent mail never carry over from one test to
     * the next.
     */
    private ApiServer server;

    /**
     * Runs before each test so that install(server) and the switchboard fetches have a server to
     * reach.
     */
    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    /**
     * Stops the server even after a failed test, so the next test's server starts fresh.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aMinimumVersionAboveTheBuildsForcesTheUpdateUntilTheSwitchboardLowersIt() throws Exception {
        // The switch is set before unlockedVault because the unlock fetches the switchboard; a
        // min-version of 725 is above this build, so the launcher must route to the forced update.
        server.putConfig("remote-config-update-required", "{\"isActive\":true,\"values\":{\"min-version\":725}}");
        Application app = unlockedVault();

        // Setting up the launcher makes it route; the screen it chose is read back through next
        // and then built from that intent.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        ForceUpgradeActivity upgrade = Robolectric.buildActivity(ForceUpgradeActivity.class,
                next(app, ForceUpgradeActivity.class)).setup().get();
        // Clicking the update screen's button must open the store's details page for this package
        // as an ACTION_VIEW intent.
        find(upgrade.getWindow().getDecorView(), Button.class).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brivelor.safe", store.getDataString());

        // The screen fetches the switchboard again; this build's own version is no longer forced to update.
        server.putConfig("remote-config-update-required", "{\"isActive\":true,\"values\":{\"min-version\":724}}");
        // Building the update screen again triggers the refetch, and the await polls the cached
        // flags until 724 is seen; without it the launcher could still read 725.
        Robolectric.buildActivity(ForceUpgradeActivity.class).setup();
        await(() -> App.getFeatureFlags().getExperimentValues(app, "remote-config-update-required").optInt("min-version") == 724);
        // With min-version 724 the launcher now goes to MainActivity, so the test needs this
        // build's version to be at least 724 and below 725.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        next(app, MainActivity.class);
    }

    @Test
    public void withoutMountedStorageTheLauncherShowsTheNotice() throws Exception {
        // No server or sign-up here: the app is started directly, so onCreate sees the unmounted
        // storage from its first run.
        Application app = RuntimeEnvironment.getApplication();
        // The write permission is granted, so the notice can only come from the storage state and
        // not from a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The status is reset before onCreate, as in restart, so onCreate works the status out
        // again from the unmounted storage.
        App.appStatus = AppStatus.NORMAL;
        app.onCreate();
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        Activity notice = Robolectric.buildActivity(NoExternalStorageActivity.class,
                next(app, NoExternalStorageActivity.class)).setup().get();
        // The notice must stay open, and no vault root folder may have been created while storage
        // is unmounted.
        assertFalse(notice.isFinishing());
        assertFalse(App.getRootDir().exists());
    }

    @Test
    public void aSignedInAccountWhoseKeyIsGoneGetsServiceUnavailableOfflineAndIsSignedOut() throws Exception {
        Application app = signedUp();
        // The key's copies are gone: the app's stored one and the key files.
        app.getSharedPreferences("com.brivelor.safe.secmanager", Context.MODE_PRIVATE).edit().clear().commit();
        for (File dir : new File[]{app.getFilesDir(), app.getExternalFilesDir(null), App.getRootDir()}) {
            new File(dir, ".key").delete();
        }
        // Every network is removed and the connectivity broadcast is sent; idling the main looper
        // delivers it, so the app already counts itself offline when it restarts.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : connectivity.getAllNetworks()) {
            shadowOf(connectivity).removeNetwork(network);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        restart(app);
        // A lost key while offline makes the restarted app report SERVICE_UNAVAILABLE, and the
        // launcher then routes to that notice.
        assertEquals(AppStatus.SERVICE_UNAVAILABLE, App.getStatus());
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        next(app, ServiceUnavailableActivity.class);
        // With no key left anywhere the account was let go: the next start asks to sign in.
        assertFalse(App.getAccount().isAuthenticated());
    }

    @Test
    public void aDeletedVaultFolderIsReportedByTheWatcherAndTheLauncherThenContinues() throws Exception {
        // The watcher's switch has to be on the server before unlockedVault fetches the
        // switchboard.
        server.putConfig("root-watcher-notification", "{\"isActive\":true}");
        Application app = unlockedVault();
        // deleteFolder removes the vault root bottom-up, and the broadcast, limited to the app's
        // own package, reports it. Idling the main looper delivers the broadcast before the
        // notification is looked up by its id.
        deleteFolder(App.getRootDir());
        app.sendBroadcast(new Intent("com.brivelor.safe.ROOT_DELETE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(119047));

        // After the restart the launcher routes to MissingDataActivity, and by the time that
        // screen is set up the root folder exists again as a directory.
        restart(app);
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        MissingDataActivity missing = Robolectric.buildActivity(MissingDataActivity.class,
                next(app, MissingDataActivity.class)).setup().get();
        assertTrue(App.getRootDir().isDirectory());
        // Continue must both start MainActivity and finish the missing-data screen.
        press(missing.getWindow().getDecorView(), R.id.btn_continue);
        next(app, MainActivity.class);
        assertTrue(missing.isFinishing());
    }

    @Test
    public void downgradingToBasicLeadsToTheAdQuestionnaireWhichNeedsTwoInterests() throws Exception {
        // The questionnaire's switch is put on the server before the unlock that fetches it.
        server.putConfig("ad-questionnaire", "{\"isActive\":true}");
        Application app = unlockedVault();
        // A basic account asked to rate the app downgrades by closing the offer.
        UpsellActivity rating = Robolectric.buildActivity(UpsellActivity.class,
                UpsellIntents.hardUpsellIntent(app, "upsell_downgrader", PlanType.BASIC)).setup().get();
        press(rating.getWindow().getDecorView(), R.id.downgrade);
        assertTrue(rating.isFinishing());
        assertNull(rating.getSupportFragmentManager().findFragmentByTag("downgrade"));

        // At the end of a trial the downgrade is confirmed in its dialog.
        UpsellActivity upsell = Robolectric.buildActivity(UpsellActivity.class,
                UpsellIntents.hardUpsellIntent(app, "trial_expired_hard", PlanType.TRIAL)).setup().get();
        press(upsell.getWindow().getDecorView(), R.id.downgrade);
        DialogFragment downgrade = (DialogFragment) upsell.getSupportFragmentManager().findFragmentByTag("downgrade");
        Button ok = ((AlertDialog) downgrade.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button is not assumed to be enabled when the dialog appears, so the test
        // waits for it. Idling after the click runs the work it posted before the finish and the
        // plan are checked.
        await(ok::isEnabled);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upsell.isFinishing());
        assertEquals(PlanType.BASIC, App.getAccount().getPlanType());

        // Confirming the downgrade to BASIC must be followed by a start of the ad questionnaire.
        AdQuestionnaireActivity questionnaire = Robolectric.buildActivity(AdQuestionnaireActivity.class,
                next(app, AdQuestionnaireActivity.class)).setup().get();
        RecyclerView categories = (RecyclerView) questionnaire.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080 by 1920 gives the RecyclerView children; without that,
        // getChildAt would return nothing to click.
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        Button done = (Button) questionnaire.findViewById(R.id.done);
        // One chosen interest leaves Done disabled, and a second one enables it, so two is the
        // minimum.
        categories.getChildAt(0).findViewById(R.id.container).performClick();
        assertFalse(done.isEnabled());
        categories.getChildAt(1).findViewById(R.id.container).performClick();
        assertTrue(done.isEnabled());
        // "Remove ads" instead leads to the upsell; the questionnaire is still owed.
        press(questionnaire.getWindow().getDecorView(), R.id.remove_ads);
        // "Remove ads" starts the upsell with source "remove_ads" and leaves
        // ad-questionnaire-needed stored as true.
        assertEquals("remove_ads", next(app, UpsellActivity.class).getStringExtra("source"));
        assertTrue(app.getSharedPreferences("com.brivelor.galtetor.preferences", Context.MODE_PRIVATE)
                .getBoolean("ad-questionnaire-needed", false));
        // Done finishes the questionnaire. The read defaults to true, so the assertion passes only
        // if the flag is stored as false, not merely missing.
        done.performClick();
        assertTrue(questionnaire.isFinishing());
        assertFalse(app.getSharedPreferences("com.brivelor.galtetor.preferences", Context.MODE_PRIVATE)
                .getBoolean("ad-questionnaire-needed", true));
    }

    @Test
    public void restoringPurchasesWithNothingPaidRestoresNothing() throws Exception {
        Application app = signedUp();
        // A signed-up account without a PIN or unlock is enough to open account settings.
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                AccountSettingsActivity.createIntent(app)).setup().get();
        press(settings.getWindow().getDecorView(), R.id.restore_purchases);
        // The store's inventory holds no valid purchase: the app says nothing was restored.
        String notRestored = app.getString(R.string.restore_purchases_none_message);
        // Every shown dialog is scanned, because the message can arrive in any dialog; the match
        // is on the text of android.R.id.message against the "none restored" string.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(android.R.id.message) != null
                && notRestored.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())));
        // Nothing was restored, so the plan stays BASIC and billing stays disabled.
        assertEquals(PlanType.BASIC, App.getAccount().getPlanType());
        assertFalse(App.getBilling().isEnabled());
    }

    @Test
    public void anAccountWhoseAddressIsNotVerifiedMeetsTheAddEmailCardAfterFiveOpens() throws Exception {
        // This test signs up through the screens rather than with signedUp, so the first
        // MainActivity is followed by the intro.
        Application app = install(server);
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next(app, WelcomeActivity.class)).setup().get();
        press(welcome.getWindow().getDecorView(), R.id.signup);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, next(app, SignupActivity.class)).setup().get();
        keyIn(signup.getWindow().getDecorView(), PIN);
        ((EditText) signup.findViewById(R.id.email)).setText(EMAIL);
        press(signup.getWindow().getDecorView(), R.id.submit);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next(app, IntroActivity.class)).setup().get();
        // Next is pressed until the intro's Done button is shown, however many pages the intro
        // has.
        while (!intro.findViewById(R.id.button_done).isShown()) {
            press(intro.getWindow().getDecorView(), R.id.button_next);
        }
        press(intro.getWindow().getDecorView(), R.id.button_done);
        // The first main screen is destroyed so the later starts each build a new one.
        first.pause().stop().destroy();
        // Each later start from the launcher shows the lock screen, which counts an open; the card waits for five.
        String title = app.getString(R.string.hint_card_verify_email_title);
        MainActivity main = null;
        // Up to seven starts are tried, so a card that never appears ends at assertNotNull instead
        // of looping forever.
        for (int open = 1; open <= 7 && main == null; open++) {
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup();
            // The open count is read after the main screen is set up and before the PIN is keyed.
            // A read of 4 requires that no card is shown, and a read of 5 requires the card.
            int opens = app.getSharedPreferences("com.brivelor.galtetor.preferences", Context.MODE_PRIVATE)
                    .getInt("app-lifetime-open-count", 0);
            keyIn(lockOverlay(shown.get()), PIN);
            if (viewWithText(shown.get().getWindow().getDecorView(), title) != null) {
                assertTrue(opens >= 5);
                main = shown.get();
            } else {
                assertTrue(opens < 5);
                // Screens without the card are torn down, so only the screen with the card is
                // kept.
                shown.pause().stop().destroy();
            }
        }
        assertNotNull(main);
        // The queue is cleared so the card's tap is the next started activity, and that tap must
        // open AccountSettingsActivity.
        shadowOf(app).clearNextStartedActivities();
        viewWithText(main.getWindow().getDecorView(), app.getString(R.string.hint_card_tap_to_continue)).performClick();
        next(app, AccountSettingsActivity.class);
    }

    private Application signedUp() throws Exception {
        // The account is created on the server rather than through the screens, and the launcher
        // start that follows syncs the account log.
        Application app = install(server);
        signUp(server, EMAIL);
        // The next start from the launcher syncs the account log, which brings the address.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        // Waits until the synced log holds exactly one address, then clears the launches, so
        // callers start with an empty queue.
        await(() -> AccountManifestManager.getInstance().getStore().getEmails().size() == 1);
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    /** The process started again: the app as it starts, on the device as the test left it. */
    private static void restart(Application app) {
        // Bus unregistration, a status reset to NORMAL and a second onCreate on the same
        // Application make up the restart. The reset lets onCreate decide the status afresh from
        // the device state.
        BusProvider.getBus().unregister(app);
        App.appStatus = AppStatus.NORMAL;
        app.onCreate();
    }

    /**
     * Signed up, a PIN chosen, and the vault opened past its lock screen, which fetches the switchboard
     * from the server that the "api-host" setting names.
     */
    private Application unlockedVault() throws Exception {
        // After sign-up the launcher routes to the PIN setup, where the PIN is keyed twice.
        Application app = signedUp();
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        View pad = Robolectric.buildActivity(PasswordSetActivity.class, next(app, PasswordSetActivity.class)).setup().get()
                .getWindow().getDecorView();
        keyIn(pad, PIN);
        keyIn(pad, PIN);
        // Setting the PIN hands back to the launcher, whose next start goes to MainActivity behind
        // the lock overlay.
        next(app, FrontDoorActivity.class);
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup().get();
        keyIn(lockOverlay(main), PIN);
        // Unlocking fetches the switchboard; waiting for its cached copy means the switches put on
        // the server beforehand are in effect.
        await(() -> App.getFeatureFlags().loadCachedConfig(app) != null);
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    /** What the user does in a file manager. */
    private static void deleteFolder(File folder) throws Exception {
        // Sorting the walked paths in reverse puts each child before its parent, so every
        // directory is already empty when it is deleted.
        Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        assertFalse(folder.exists());
    }

}
