/*
 * Each method runs as a fresh install (see `FreshInstallRunner`). `@Before` starts a new
 * `ApiServer` and passes it to `install`, and `@After` stops it. A test moves from screen to
 * screen by building each activity from the intent the previous screen started. `AppDriver.next`
 * pops that intent and checks its target class. PINs go in through `keyIn` on the keypad views.
 * Results are read from `App.getMediaSync`, `PinPrefs` and `BaseLockActivity`. `openSettings` does
 * the sign-up, the PIN and the unlock that every settings test needs before it reaches the hub.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.choosePin;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.keyIn;
import static com.brivelor.safe.AppDriver.lastCode;
import static com.brivelor.safe.AppDriver.lockOverlay;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.press;
import static com.brivelor.safe.AppDriver.save;
import static com.brivelor.safe.AppDriver.signUp;
import static com.brivelor.safe.AppDriver.tap;
import static com.brivelor.safe.AppDriver.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.widget.LockPatternView;
import com.galtetor.app.lockscreen.view.PasswordSetActivity;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.help.view.HelpActivity;
import com.galtetor.app.intro.view.IntroActivity;
import com.galtetor.app.lockscreen.view.PasswordResetActivity;
import com.galtetor.app.signin.SignupActivity;
import com.galtetor.app.sync.view.PrivateCloudActivity;
import com.galtetor.app.signin.WelcomeActivity;
import com.galtetor.app.monetization.UpsellActivity;
import com.galtetor.app.settings.view.AboutSettingsActivity;
import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.settings.view.AlbumLockSettingsActivity;
import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;
import com.galtetor.app.settings.view.LockScreenSettingsActivity;
import com.galtetor.app.settings.view.MainSettingsActivity;
import com.galtetor.app.settings.view.ThemeSettingsActivity;

import server.ApiServer;
import unnamed.BaseLockActivity;
import unnamed.BreakinLogDao;
import unnamed.LockType;
import unnamed.PinPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The first PIN, its reset, the intro and the settings screens; each method a fresh install (FreshInstallRunner). */
@RunWith(FreshInstallRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockSettingsJobsTest {
    /**
     * One address serves both for the sign-up and as the expected recipient of the reset mail in
     * `forgottenPinIsResetWithTheEmailedCode`.
     */
    private static final String EMAIL = "user@example.com";
    private ApiServer server;
    private Application app;

    @Before
    public void installOnTheServer() throws Exception {
        // The server is started before `install`, which receives it, so each method has a server
        // of its own from its very first step.
        server = ApiServer.start();
        app = install(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartAsksForAPinTwiceThenOpensTheVault() throws Exception {
        // A signed-up account with no PIN makes the front door start `PasswordSetActivity`.
        // Without the sign-up it starts `WelcomeActivity`, as
        // `aNewDocsAccountSeesTheIntroUntilItIsDone` shows.
        signUp(server, EMAIL);
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        PasswordSetActivity setup = Robolectric.buildActivity(PasswordSetActivity.class, next(app, PasswordSetActivity.class)).setup().get();
        View pad = setup.getWindow().getDecorView();
        // A confirmation that differs keeps no PIN and asks for a new one.
        keyIn(pad, "1234");
        // The second entry is the confirmation; `4321` does not match `1234`.
        keyIn(pad, "4321");
        // After the mismatch no master password is stored and no activity is started; the same
        // screen then takes the next pair.
        assertNull(App.getMediaSync().getMasterPassword());
        assertNull(shadowOf(app).peekNextStartedActivity());
        keyIn(pad, "1234");
        keyIn(pad, "1234");
        // A matching pair stores the PIN and starts `FrontDoorActivity` again, which `next` must
        // find as the very next start.
        next(app, FrontDoorActivity.class);
        assertEquals("1234", App.getMediaSync().getMasterPassword());
        // With the PIN now set, the front door goes on to `MainActivity`.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        next(app, MainActivity.class);
    }

    @Test
    public void settingsHubOpensTheScreenOfEachDocsItem() throws Exception {
        MainSettingsActivity hub = openSettings();
        // Each row pairs a title's string resource with the activity its tap must start. Every tap
        // is followed at once by `next`, so every row must start exactly its own screen.
        Object[][] rows = {
                {R.string.account_setting, AccountSettingsActivity.class},
                {R.string.settings_premium_upgrade, UpsellActivity.class},
                {R.string.lock_screen, LockScreenSettingsActivity.class},
                {R.string.private_cloud, PrivateCloudActivity.class},
                {R.string.theme_label, ThemeSettingsActivity.class},
                {R.string.break_in_intruder_alerts, BreakinAlertsSettingsActivity.class},
                {R.string.album_locks, AlbumLockSettingsActivity.class},
                {R.string.help_support, HelpActivity.class},
                {R.string.about, AboutSettingsActivity.class},
        };
        for (Object[] row : rows) {
            // Titles are matched through `app.getString`, so the lookup follows the resources of
            // the locale under test.
            tapRow(hub, app.getString((Integer) row[0]));
            next(app, (Class<?>) row[1]);
        }
        // Not in the DOCS kind.
        assertNull(viewWithText(hub.getWindow().getDecorView(), app.getString(R.string.fake_pin_title)));
        assertNull(viewWithText(hub.getWindow().getDecorView(), app.getString(R.string.secret_door_title)));
    }

    @Test
    public void lockScreenSettingsChangeThePinPromptForTheTimeoutUpgradeAndSetAPatternLock() throws Exception {
        MainSettingsActivity hub = openSettings();
        tapRow(hub, app.getString(R.string.lock_screen));
        ActivityController<LockScreenSettingsActivity> shown = Robolectric.buildActivity(LockScreenSettingsActivity.class,
                next(app, LockScreenSettingsActivity.class)).setup();
        LockScreenSettingsActivity settings = shown.get();
        save(settings.getWindow().getDecorView(), "lock-screen-settings");
        // Changing the lock type shows the keypad overlay over the settings screen. Two equal
        // entries set the new PIN, and the overlay then hides.
        tap(settings.findViewById(R.id.lock_screen_settings_change_lock_type));
        View pad = lockOverlay(settings);
        keyIn(pad, "5678");
        keyIn(pad, "5678");
        assertEquals("5678", App.getMediaSync().getMasterPassword());
        assertFalse(BaseLockActivity.isLockShowing());

        // Unpaid: the timeout stays off and the upgrade prompt shows.
        press(settings.getWindow().getDecorView(), R.id.lock_screen_settings_pin_timeout);
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment"));
        // The dialog fragment's tag is the marker for the upgrade prompt, and the timeout setting
        // stays false.
        assertFalse(App.getMediaSync().isPinTimeout());

        // The pattern lock type opens the pattern set-up.
        press(settings.getWindow().getDecorView(), R.id.lock_screen_settings_lock_type_container);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click is made at position `LockType.PATTERN.ordinal()`, so the dialog's list must
        // keep the order of the `LockType` enum.
        types.getListView().performItemClick(null, LockType.PATTERN.ordinal(), 0);
        // The choice takes effect only once the positive button confirms it; after that the
        // overlay shows the pattern set-up.
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(lockOverlay(settings), "pattern-setup");
        // Drawn twice, the pattern is the lock; the screen left and shown again asks for it and refuses another.
        drawPattern(lockOverlay(settings));
        drawPattern(lockOverlay(settings));
        assertFalse(BaseLockActivity.isLockShowing());
        assertEquals(LockType.PATTERN, new PinPrefs(app).getLockType());
        // Stopping the screen and starting it again brings the lock back, which is how the new
        // pattern gets tested as the lock.
        shown.pause().stop();
        shown.restart().resume();
        assertTrue(BaseLockActivity.isLockShowing());
        save(lockOverlay(settings), "pattern-lock");
        // Along the top row and then down one cell: a different stroke from the L, so it is
        // refused and the lock stays.
        drawPattern(lockOverlay(settings), new int[][] {{0, 0}, {0, 1}, {0, 2}, {1, 2}});
        assertTrue(BaseLockActivity.isLockShowing());
        drawPattern(lockOverlay(settings));
        assertFalse(BaseLockActivity.isLockShowing());
    }

    /** An L down the left column and along the bottom row. */
    private static void drawPattern(View overlay) {
        // The cells are given as {row, column}: top left, middle left, bottom left, bottom middle.
        drawPattern(overlay, new int[][] {{0, 0}, {1, 0}, {2, 0}, {2, 1}});
    }

    /** A stroke through the cells given as {row, column}. */
    private static void drawPattern(View overlay, int[][] cells) {
        // The overlay is laid out first, because `getCenterX` and `getCenterY` give real
        // coordinates only after a layout pass.
        AppDriver.layout(overlay);
        LockPatternView pattern = AppDriver.find(overlay, LockPatternView.class);
        long time = SystemClock.uptimeMillis();
        // This runs `cells.length + 1` times. The first step is DOWN, the last is UP and the rest
        // are MOVE, with `Math.min` repeating the last cell for the UP. For the L this gives
        // DOWN(0,0), MOVE(1,0), MOVE(2,0), MOVE(2,1), UP(2,1). Each event's time is one
        // millisecond after the one before.
        for (int i = 0; i <= cells.length; i++) {
            int[] cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The X coordinate comes from the column (`cell[1]`) and the Y coordinate from the row
            // (`cell[0]`).
            MotionEvent event = MotionEvent.obtain(time, time + i, action, pattern.getCenterX(cell[1]), pattern.getCenterY(cell[0]), 0);
            pattern.dispatchTouchEvent(event);
            // Every obtained event is returned to the pool once it has been dispatched.
            event.recycle();
        }
        // The main looper is run until idle, so work the pattern view posted on completion is done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void breakinAlertsPromptForTheUpgradeAndListNothingUnpaid() throws Exception {
        MainSettingsActivity hub = openSettings();
        // An attempt on record, as a wrong PIN on the lock screen leaves it.
        BreakinLogDao log = new BreakinLogDao(app);
        // The DAO is opened before the insert and closed after it, so the entry is stored before
        // the alerts screen reads it.
        log.open();
        log.insertBreakin(System.currentTimeMillis(), "9999", 0L, 0L, null);
        log.close();
        tapRow(hub, app.getString(R.string.break_in_intruder_alerts));
        BreakinAlertsSettingsActivity alerts = Robolectric.buildActivity(BreakinAlertsSettingsActivity.class,
                next(app, BreakinAlertsSettingsActivity.class)).setup().get();
        press(alerts.getWindow().getDecorView(), R.id.accounts_switch_feature_container);
        assertNotNull(alerts.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment"));
        // Even with one entry on record, the unpaid screen shows its placeholder and its list
        // adapter holds zero items.
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.break_ins_placeholder).getVisibility());
        assertEquals(0, ((RecyclerView) alerts.findViewById(R.id.break_ins_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        MainSettingsActivity hub = openSettings();
        tapRow(hub, app.getString(R.string.about));
        AboutSettingsActivity about = Robolectric.buildActivity(AboutSettingsActivity.class, next(app, AboutSettingsActivity.class)).setup().get();
        // The version label must be present as one view's whole text on the laid-out screen.
        assertNotNull(viewWithText(about.getWindow().getDecorView(), "Vault 7.7.2/724 (docs)"));
        save(about.getWindow().getDecorView(), "about");
    }

    @Test
    public void forgottenPinIsResetWithTheEmailedCode() throws Exception {
        signUp(server, EMAIL);
        choosePin(app, "1234");
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup().get();
        View overlay = lockOverlay(main);
        // The wrong PIN comes first, and only then is forgot-password pressed on the lock overlay.
        keyIn(overlay, "9999");
        press(overlay, R.id.forgot_password);
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class,
                next(app, PasswordResetActivity.class)).setup().get();
        View screen = reset.getWindow().getDecorView();
        // The outbox size is taken before the press. The wait then needs exactly one new mail,
        // found at index `sent`.
        int sent = server.outbox().size();
        press(screen, R.id.send_reminder);
        await(() -> server.outbox().size() == sent + 1);
        assertEquals(EMAIL, server.outbox().get(sent).to);
        // Until the code is entered, a new start of the app comes back to this screen (once the sent reply is in).
        await(() -> new PinPrefs(app).isResettingPin());
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        next(app, PasswordResetActivity.class);

        // A code other than the one sent is refused on the code field.
        EditText code = (EditText) reset.findViewById(R.id.access_code);
        // The code is parsed, incremented modulo 10000 and padded to four digits: `0420` becomes
        // `0421`, and `9999` wraps to `0000`. The value entered therefore differs from the code
        // that was sent.
        code.setText(String.format("%04d", (Integer.parseInt(lastCode(server)) + 1) % 10000));
        press(screen, R.id.begin_reset);
        TextInputLayout codeLayout = (TextInputLayout) reset.findViewById(R.id.access_code_layout);
        // The error appears on the field's `TextInputLayout` only after the check completes, so
        // the test waits before comparing texts.
        await(() -> codeLayout.getError() != null);
        assertEquals(app.getString(R.string.incorrect_security_code), codeLayout.getError().toString());

        // The code that was actually mailed leads to `PasswordSetActivity`; a new PIN entered
        // twice there ends on `MainActivity`.
        code.setText(lastCode(server));
        press(screen, R.id.begin_reset);
        PasswordSetActivity setup = Robolectric.buildActivity(PasswordSetActivity.class, next(app, PasswordSetActivity.class)).setup().get();
        View pad = setup.getWindow().getDecorView();
        keyIn(pad, "2468");
        keyIn(pad, "2468");
        next(app, MainActivity.class);
        assertEquals("2468", App.getMediaSync().getMasterPassword());
    }

    @Test
    public void aNewDocsAccountSeesTheIntroUntilItIsDone() throws Exception {
        // With no account, the front door leads to the welcome screen and from there to sign-up.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next(app, WelcomeActivity.class)).setup().get();
        press(welcome.getWindow().getDecorView(), R.id.signup);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, next(app, SignupActivity.class)).setup().get();
        // The PIN is typed on the sign-up screen's own keys, before the address is filled in and
        // submitted.
        keyIn(signup.getWindow().getDecorView(), "1234");
        ((EditText) signup.findViewById(R.id.email)).setText(EMAIL);
        press(signup.getWindow().getDecorView(), R.id.submit);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup();

        // The intro is started after `MainActivity`, so it is the next start once the main screen
        // is set up.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next(app, IntroActivity.class)).setup().get();
        View pages = intro.getWindow().getDecorView();
        save(pages, "intro");
        // `next` is pressed until the done button shows, at most ten times so that a stuck pager
        // cannot loop forever; five pages end on item 4.
        for (int i = 0; i < 10 && !intro.findViewById(R.id.button_done).isShown(); i++) {
            press(pages, R.id.button_next);
        }
        assertEquals(4, ((ViewPager) intro.findViewById(R.id.view_pager)).getCurrentItem());
        press(pages, R.id.button_done);
        assertTrue(intro.isFinishing());
        // Resuming the main screen again starts nothing, so a finished intro does not come back.
        main.pause().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** With a PIN chosen, the main screen's menu opens the settings hub. */
    private MainSettingsActivity openSettings() throws Exception {
        // Signs up, sets PIN `1234` and unlocks the main overlay with that same PIN. Each step's
        // screen must be the one the previous step started.
        signUp(server, EMAIL);
        choosePin(app, "1234");
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup().get();
        keyIn(lockOverlay(main), "1234");
        shadowOf(main).clickMenuItem(R.id.MenuMainSettings);
        return Robolectric.buildActivity(MainSettingsActivity.class, next(app, MainSettingsActivity.class)).setup().get();
    }

    private static void tapRow(Activity activity, String title) {
        View row = viewWithText(activity.getWindow().getDecorView(), title);
        // The failure message names the missing title.
        assertNotNull("no row " + title, row);
        tap(row);
    }

}
