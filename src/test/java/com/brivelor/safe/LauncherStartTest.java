package com.brivelor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.galtetor.app.App;

import unnamed.AppStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start as a user taps the icon: the manifest's App, then its launcher activity, then each screen that one starts.
 * Writes a PNG of every screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartTest {

    @Test
    public void launcherAsksForStorageThenLeadsAFreshInstallOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(App.class, app.getClass());

        // A fresh install has no storage permission yet: the launcher asks for it first.
        assertEquals("NoStoragePermissionActivity", follow(app, 2).get(1));

        // Granting it restarts the app: the screen ends the process, so the next start has fresh statics.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        App.appStatus = AppStatus.NORMAL;
        app.onCreate();
        List<String> reached = follow(app, 5);
        assertEquals("FrontDoorActivity", reached.get(0));
        assertEquals("WelcomeActivity", reached.get(1));
    }

    /** Starts the launcher activity and each activity it goes on to, up to the given number of screens. */
    private static List<String> follow(Application app, int screens) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        List<String> reached = new ArrayList<>();
        while (intent != null && reached.size() < screens) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            reached.add(screen.getSimpleName());
            Activity activity = reached.size() < screens
                    ? Robolectric.buildActivity(screen, intent).setup().get()
                    : Robolectric.buildActivity(screen, intent).create().start().visible().get();
            save(activity, reached.size() + "-" + screen.getSimpleName());
            intent = shadowOf(app).getNextStartedActivity();
        }
        return reached;
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
