/*
 * Static helpers that let Robolectric tests act as the device and the user against an ApiServer.
 * install prepares the device before it calls the application's onCreate: permissions, mounted
 * storage, wifi, the server address in shared preferences and any vault files. It also keeps any
 * push-registration start in the shared static pushRegistration. The other helpers run the main
 * looper, take started activities off the shadow queue, follow links from the server's outbox, and
 * search, lay out or draw view trees. Because next and the service checks consume the shadow
 * application's queues, tests must call them in the order in which the app starts things.
 */
package com.brivelor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.permissions.PermissionsActivity;
import com.galtetor.app.lockscreen.view.PasswordSetActivity;
import com.galtetor.app.media.view.MediaGalleryActivity;
import com.galtetor.app.service.GcmRegistrationIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import unnamed.AppStatus;
import unnamed.SignupRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the tests do as the user and the device do: install and start the app, wait, tap, look. */
final class AppDriver {
    /** The push registration that the start asked for, if it did. */
    static Intent pushRegistration;

    /**
     * Only static helpers, so no instance is made.
     */
    private AppDriver() {
    }

    /** A device on wifi, storage granted, the app pointed at the server and started. */
    static Application install(ApiServer server) throws Exception {
        // An empty map means no vault file is written.
        return install(server, Collections.<String, byte[]>emptyMap());
    }

    /** The same, with files that an earlier install left in the vault folder. */
    static Application install(ApiServer server, Map<String, byte[]> vaultFiles) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application before onCreate, so both are already held when the app
        // first starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only networks of wifi type are replaced, with connected state, subtype 0 and available;
        // other networks keep their state, so the device reads as on wifi.
        for (Network network : connectivity.getAllNetworks()) {
            if (connectivity.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_WIFI) {
                shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            }
        }
        // commit writes at once rather than in the background, so the server URL is stored before
        // onCreate runs.
        app.getSharedPreferences("com.brivelor.safe.accounts", Context.MODE_PRIVATE).edit()
                .putString("api-host", server.url()).commit();
        // Each key is a path relative to App.getRootDir(); parent folders are made first so nested
        // keys work, and an existing file is overwritten.
        for (Map.Entry<String, byte[]> file : vaultFiles.entrySet()) {
            File target = new File(App.getRootDir(), file.getKey());
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), file.getValue());
        }
        // Set before onCreate so each install starts from NORMAL whatever an earlier test left in
        // this static field.
        App.appStatus = AppStatus.NORMAL;
        // Called by hand, after all the setup above, so the app's start sees the prepared device.
        app.onCreate();
        // Taken off the queue of started services, so a test finds there the ones its own steps start.
        Intent started = shadowOf(app).peekNextStartedService();
        // Only a start of GcmRegistrationIntentService is consumed; any other queued service is
        // left in place for the test.
        if (started != null && started.getComponent().getClassName().equals(GcmRegistrationIntentService.class.getName())) {
            pushRegistration = shadowOf(app).getNextStartedService();
        }
        return app;
    }

    /** The access code in the server's latest e-mail. */
    static String lastCode(ApiServer server) {
        List<ApiServer.Mail> outbox = server.outbox();
        // The latest mail is the last entry; with an empty outbox get(-1) throws instead of
        // returning a code.
        return outbox.get(outbox.size() - 1).code;
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 50 ms make the 20 s bound, and each round runs posted work. The check
        // comes first, so a condition already true costs no sleep.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop just stops when rounds run out; this assert turns that into a test failure.
        assertTrue(condition.getAsBoolean());
    }

    /** The next activity the app started, which must be of the given class. */
    static Intent next(Application app, Class<?> expected) throws InterruptedException {
        // Waits for a queued start, then removes it, so the following call sees the start after
        // it; the class check fails on any other activity.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The system's dialog for the permission over the paused screen, answered by the user (a grant is the
     * system's too); the asking activity passes the answer on and closes. The screen is left paused.
     */
    static void answerPermission(Application app, ActivityController<?> screen, String permission, int grant) throws InterruptedException {
        // Paused first, as when the system dialog covers the screen.
        screen.pause();
        PermissionsActivity asking = Robolectric.buildActivity(PermissionsActivity.class, next(app, PermissionsActivity.class)).setup().get();
        // The system's request shows as a started activity with this action; taking it off keeps
        // the queue clear for later next calls.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        // A grant is also recorded on the shadow application so later permission checks pass; a
        // denial leaves it ungranted.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(permission);
        }
        // One answer, matching the single permission that was checked above.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant});
        assertTrue(asking.isFinishing());
    }

    /** Taps the views with these ids, in order. */
    static void press(View root, int... ids) {
        for (int id : ids) {
            // A missing id makes findViewById return null and the click throw; idling after each
            // click lets its posted work finish before the next tap.
            root.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Draws the view at phone size into target/screens/name.png. */
    static void save(View root, String name) throws Exception {
        // Measured and laid out first, since an unlaid view has zero size and would draw nothing.
        layout(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test process's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lays the view out at phone size. */
    static void layout(View root) {
        // EXACTLY specs force the root to 1080 by 1920 whatever size it asks for; layout then
        // places it at the origin.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Runs what is queued on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs up through the app's sign-up calls and opens the e-mailed link that verifies the address. */
    static void signUp(ApiServer server, String email) throws Exception {
        // The call is awaited, so the mail is in the outbox before open reads it.
        new SignupRepository().signup(email, null, false).await();
        open(server, email);
    }

    /** Opens the link in the latest e-mail to the address, as the user does in their mail app. */
    static void open(ApiServer server, String address) throws Exception {
        List<ApiServer.Mail> outbox = server.outbox();
        // Searched newest first, so the latest mail to that address that has a link wins; mails
        // without a link are skipped.
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equals(address) && outbox.get(i).link != null) {
                // Opening the stream sends the request; the body is not read.
                new URL(outbox.get(i).link).openStream().close();
                return;
            }
        }
        throw new AssertionError("no link e-mailed to " + address);
    }

    /** Launcher, PIN setup: the PIN keyed in, then again to confirm. Returns the launcher's next start. */
    static Intent choosePin(Application app, String pin) throws Exception {
        // The launcher's first start must be PIN setup, which next checks.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        PasswordSetActivity setup = Robolectric.buildActivity(PasswordSetActivity.class, next(app, PasswordSetActivity.class)).setup().get();
        View pad = setup.getWindow().getDecorView();
        // Keyed twice: once to choose the PIN, once to confirm it.
        keyIn(pad, pin);
        keyIn(pad, pin);
        return next(app, FrontDoorActivity.class);
    }

    /** Keys the PIN in on the pad, and accepts it where the pad has an accept key showing. */
    static void keyIn(View pad, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each digit maps to an id resource named key_ plus that digit, looked up by name at
            // run time; for "1234" that is key_1 to key_4.
            press(pad, pad.getResources().getIdentifier("key_" + digit, "id", pad.getContext().getPackageName()));
        }
        View accept = pad.findViewById(R.id.key_accept);
        // Accept is tapped only when present and visible; pads without it take the PIN as keyed.
        if (accept != null && accept.isShown()) {
            press(pad, R.id.key_accept);
        }
    }

    /** The lock overlay the activity shows over itself. */
    static View lockOverlay(Activity activity) {
        // The shadow window manager lists every root added as a window, so the overlay is found by
        // its id among them.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            if (root.getId() == R.id.lock_screen) {
                return root;
            }
        }
        throw new AssertionError("no lock overlay on " + activity);
    }

    /** The first view of this type in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order with the view itself checked first, so the first match in
        // drawing order wins.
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

    /** The view showing this text, or null. */
    static View viewWithText(View root, String text) {
        // contentEquals compares characters only, so styled text with the same characters matches;
        // partial text does not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the row holding it that takes the tap. */
    static void tap(View row) {
        assertNotNull(row);
        // Climbs parents to the nearest view with a click listener; if none has one, the cast or
        // call fails once the parent is no longer a View.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** Selection mode from the gallery toolbar's Select, then a tap on every row. */
    static void selectAll(MediaGalleryActivity gallery) {
        // The menu action is run by its id with no flags, as a toolbar tap would.
        gallery.toolbar.getMenu().performIdentifierAction(R.id.menu_select, 0);
        idle();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.media);
        // Laying out the window makes the RecyclerView create its rows; only rows that fit the
        // 1080 by 1920 window exist, so only those get tapped.
        layout(gallery.getWindow().getDecorView());
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).findViewById(R.id.item_container).performClick();
            idle();
        }
    }
}
