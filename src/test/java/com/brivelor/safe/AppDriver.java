package com.brivelor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.galtetor.app.App;
import com.galtetor.app.service.GcmRegistrationIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import unnamed.AppStatus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests do as the user and the device do: install and start the app, wait, tap, look. */
final class AppDriver {
    /** The push registration that the start asked for, if it did. */
    static Intent pushRegistration;

    private AppDriver() {
    }

    /** A device on wifi, storage granted, the app pointed at the server and started. */
    static Application install(ApiServer server) throws Exception {
        return install(server, Collections.<String, byte[]>emptyMap());
    }

    /** The same, with files that an earlier install left in the vault folder. */
    static Application install(ApiServer server, Map<String, byte[]> vaultFiles) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : connectivity.getAllNetworks()) {
            if (connectivity.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_WIFI) {
                shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            }
        }
        app.getSharedPreferences("com.brivelor.safe.accounts", Context.MODE_PRIVATE).edit()
                .putString("api-host", server.url()).commit();
        for (Map.Entry<String, byte[]> file : vaultFiles.entrySet()) {
            File target = new File(App.getRootDir(), file.getKey());
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), file.getValue());
        }
        App.appStatus = AppStatus.NORMAL;
        app.onCreate();
        // Taken off the queue of started services, so a test finds there the ones its own steps start.
        Intent started = shadowOf(app).peekNextStartedService();
        if (started != null && started.getComponent().getClassName().equals(GcmRegistrationIntentService.class.getName())) {
            pushRegistration = shadowOf(app).getNextStartedService();
        }
        return app;
    }

    /** The access code in the server's latest e-mail. */
    static String lastCode(ApiServer server) {
        List<ApiServer.Mail> outbox = server.outbox();
        return outbox.get(outbox.size() - 1).code;
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next activity the app started, which must be of the given class. */
    static Intent next(Application app, Class<?> expected) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the views with these ids, in order. */
    static void press(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Draws the view at phone size into target/screens/name.png. */
    static void save(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
