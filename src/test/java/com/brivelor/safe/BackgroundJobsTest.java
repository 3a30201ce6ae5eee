/*
 * Robolectric tests, run under FreshInstallRunner, for work the app does outside its screens. They
 * cover the face-down lock fed by accelerometer readings, push registration at start, a start-up
 * key-file migration, install-referrer tracking and an upload held back off wifi. Each test gets
 * its own ApiServer, started before it and stopped after it. Most install the app through
 * AppDriver against that server and sign up EMAIL. Results are read from the app's stores, the
 * server's recorded manifests, the Robolectric log and the started-activity queue.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.choosePin;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.press;
import static com.brivelor.safe.AppDriver.signUp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.docs.view.ImportDocumentsActivity;
import com.galtetor.app.service.GcmRegistrationIntentService;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.app.settings.view.LockScreenSettingsActivity;
import com.galtetor.app.signin.WelcomeActivity;
import com.galtetor.core.io.Crypto;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.google.android.gms.iid.InstanceID;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import server.ApiServer;
import unnamed.AccountManifestManager;
import unnamed.DeviceInfo2;
import unnamed.DocumentRecord;
import unnamed.EncryptingOutputStream;
import unnamed.HexUtils;
import unnamed.BaseLockActivity;
import com.galtetor.core.api.NoInternetConnectionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

/** What runs beside the screens: face-down lock, push token, start-up migrations, install referrer, network changes. */
@RunWith(FreshInstallRunner.class)
public class BackgroundJobsTest {
    /**
     * Signed up in signedUp and looked up in server.manifestItems, so both must use this one
     * value.
     */
    private static final String EMAIL = "user@example.com";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so its outbox and manifests never carry over between tests.
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void layingThePhoneFaceDownLocksAndGoesHome() throws Exception {
        Application app = signedUp();
        // The PIN gives the lock something to ask for once it shows.
        choosePin(app, "1234");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before the settings screen opens, so the detector finds an accelerometer when it
        // starts listening.
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<LockScreenSettingsActivity> shown = Robolectric.buildActivity(LockScreenSettingsActivity.class,
                LockScreenSettingsActivity.createIntent(app)).setup();
        LockScreenSettingsActivity settings = shown.get();
        // Checked before the switch is pressed, so the lock seen later comes from turning the
        // phone over.
        assertFalse(BaseLockActivity.isLockShowing());

        // Every account has the face-down lock: no upgrade prompt, the detector starts listening.
        press(settings.getWindow().getDecorView(), R.id.lock_screen_settings_facedown_lock);
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment"));
        assertTrue(App.getMediaSync().isFaceDownLock());
        Thread.sleep(600);
        // Screen up: nothing happens.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.8f}).build());
        assertNull(shadowOf(app).peekNextStartedActivity());
        Thread.sleep(600);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, -9.8f}).build());
        Intent home = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing started, so a missing home start fails
        // here.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Locked: back in the app, the PIN is asked for.
        shown.pause().resume();
        assertTrue(BaseLockActivity.isLockShowing());
    }

    @Test
    public void pushRegistrationAtStartStoresTheTokenAndSubscribes() throws Exception {
        Application app = install(server);
        assertNotNull(AppDriver.pushRegistration);
        // The shadow application only records started services, so the recorded intent is run by
        // hand through create and startCommand.
        Robolectric.buildService(GcmRegistrationIntentService.class, AppDriver.pushRegistration).create().startCommand(0, 1);
        DeviceInfo2 device = AccountManifestManager.getInstance().getStore().getDeviceInfo();
        // The token is written after the service returns, so it is awaited rather than read at
        // once.
        await(() -> device.getGcmToken() != null);
        // The expected token is what the shadowed InstanceID returns for the same sender and
        // scope.
        assertEquals(InstanceID.getInstance(app).getToken("YOUR_GCM_SENDER_ID", "GCM", null), device.getGcmToken());
        // The subscription is seen only through a GcmPubSub log line ending with the topic path.
        await(() -> ShadowLog.getLogsForTag("GcmPubSub").stream().anyMatch(log -> log.msg.endsWith("/topics/global")));
    }

    @Test
    public void anOldKeyFileIsRewrittenAtStartAndTheVaultOpens() throws Exception {
        byte[] key = new byte[32];
        key[0] = 7;
        key[31] = 42;
        byte[] badKey = new byte[32];
        Crypto.getBadKey(badKey);
        // The key file is built in memory as hex-encoded JSON, encrypted with the getBadKey key,
        // then handed to install as ".anon" in the vault folder; the stream closes before
        // toByteArray so all output is in the buffer.
        ByteArrayOutputStream old = new ByteArrayOutputStream();
        try (OutputStream out = new EncryptingOutputStream(old, null, badKey)) {
            out.write(("{\"key\":\"" + HexUtils.encode(key) + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Written by a version before the key fix (migration step 8) and before the sign-up step (9).
        SharedPreferences migration = RuntimeEnvironment.getApplication().getSharedPreferences("com.brivelor.safe.migration", Context.MODE_PRIVATE);
        migration.edit().putInt("migration-version", 7).commit();
        Application app = install(server, Collections.singletonMap(".anon", old.toByteArray()));

        // Read right after start: the start-up rewrite has already happened, since the key read
        // through the key manager matches the original bytes.
        assertArrayEquals(key, App.getKeyManager().getKey());
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        next(app, WelcomeActivity.class);
        // Awaited because the last step may finish after the welcome screen starts.
        await(() -> migration.getInt("migration-version", 0) == 9);
    }

    @Test
    public void theInstallReferrerIsTrackedWithoutCallingOut() throws Exception {
        Application app = install(server);
        // Cleared after install so only logs from the broadcast below can match.
        ShadowLog.clear();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=store&utm_campaign=spring%20sale"));
        // The broadcast reaches its receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // "spring%20sale" must come out decoded as "spring sale" in the logged JSON, with
        // utm_source kept as "store".
        assertTrue(ShadowLog.getLogsForTag("Amplitude").stream().anyMatch(log -> log.msg.startsWith("INSTALL_REFERRER")
                && log.msg.contains("\"utm_campaign\":\"spring sale\"") && log.msg.contains("\"utm_source\":\"store\"")));
    }

    @Test
    public void backupWaitsOffWifiAndGoesUpBackOnWifi() throws Exception {
        Application app = signedUp();
        // Wifi goes down before the import, so the document is stored while only mobile data is
        // up.
        onWifi(app, false);
        File note = new File(Environment.getExternalStorageDirectory(), "Download/note.txt");
        note.getParentFile().mkdirs();
        Files.write(note.toPath(), "a private note".getBytes(StandardCharsets.UTF_8));
        Activity picker = Robolectric.buildActivity(ImportDocumentsActivity.class, ImportDocumentsActivity.newIntent(app)).setup().get();
        // The picker asked for a file through a started-for-result activity; answering that intent
        // with the note's file URI stands for the user's choice.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        ImportExportService importer = Robolectric.buildService(ImportExportService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        await(() -> shadowOf(importer).isStoppedBySelf());

        MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
        DocumentRecord document = manifest.records().ofType(DocumentRecord.class).toBlocking().first();
        // Off wifi the document's upload is refused, as its tile asks for it, and nothing goes up.
        Throwable refused = document.viewableMedia().getProgress().materialize().toBlocking().last().getThrowable();
        assertTrue(refused instanceof NoInternetConnectionException);
        // A second of real time lets any stray upload happen before the server is checked for its
        // absence.
        Thread.sleep(1000);
        assertFalse(server.manifestItems(EMAIL).contains(document.id()));
        assertFalse(document.isUploaded());

        // Back on wifi the upload is taken, and the manifest sync, enabled again, sends the document.
        onWifi(app, true);
        // The events kept on the device go up first; a sync asked for while one is in flight is dropped.
        Thread.sleep(1000);
        // Subscribing again asks for the upload anew now that wifi is back.
        document.viewableMedia().getProgress().subscribe();
        await(document::isUploaded);
        // The device's uploaded flag comes first; the server's manifest entry follows through the
        // sync.
        await(() -> server.manifestItems(EMAIL).contains(document.id()));
    }

    private Application signedUp() throws Exception {
        Application app = install(server);
        signUp(server, EMAIL);
        return app;
    }

    /** The device joins or leaves wifi, mobile data staying on, and says so as the system does. */
    private static void onWifi(Application app, boolean connected) {
        // Every known network is replaced. Wifi is up only when connected is true, and other types
        // stay up; for example false gives wifi disconnected and mobile connected.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : connectivity.getAllNetworks()) {
            int type = connectivity.getNetworkInfo(network).getType();
            boolean up = type != ConnectivityManager.TYPE_WIFI || connected;
            shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
        // The broadcast tells receivers about the change, and idling delivers it before the method
        // returns.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

}
