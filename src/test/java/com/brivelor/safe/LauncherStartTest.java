/*
 * Drives a first start the way the launcher does it, from the package's launch intent. A refusal
 * of storage permission is checked first. Then a grant, which ends the process through
 * `System.exit`. Then a rerun of `App.onCreate` with the relaunch intent, which leads on to the
 * welcome screen. Each `open` builds and resumes the activity that the previous screen started,
 * which `next` pops from the shadow application's queue, so the asserts check that screens follow
 * in the expected order. `resumeUntilExit` turns the exit into a returned status by installing a
 * `SecurityManager` for the duration of one resume.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.answerPermission;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.main.view.NoStoragePermissionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start as a user taps the icon: the manifest's App, then its launcher activity, then each screen that one starts,
 * each fully resumed. Writes a PNG of every screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartTest {

    @Test
    public void launcherAsksForStorageThenLeadsAFreshInstallOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class must be the one instantiated, or the whole start being
        // tested would differ.
        assertEquals(App.class, app.getClass());
        // External storage is marked mounted before any screen is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        // A fresh install has no storage permission yet: the launcher asks for it first. Said no to, the screen stays
        // with its Close and Settings buttons and asks no more.
        open(launch, "FrontDoorActivity", "1-FrontDoorActivity");
        // `FrontDoorActivity` started `NoStoragePermissionActivity`; `next` pops that intent and
        // fails if nothing was started.
        ActivityController<?> screen = open(next(app), "NoStoragePermissionActivity", "2-NoStoragePermissionActivity");
        answerPermission(app, screen, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        screen.resume();
        // After a denial, resuming starts nothing: the queue of started activities stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        Activity refused = (Activity) screen.get();
        assertEquals(View.VISIBLE, refused.findViewById(R.id.close).getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.settings).getVisibility());
        save(refused, "3-NoStoragePermissionActivity-denied");

        // Tapped again, it asks again; granted, the app restarts: it starts its launcher and ends the process.
        open(launch, "FrontDoorActivity", "4-FrontDoorActivity");
        screen = open(next(app), "NoStoragePermissionActivity", "5-NoStoragePermissionActivity");
        answerPermission(app, screen, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // A grant makes the resume call `System.exit`, and the status it asked for must be 0.
        assertEquals(0, resumeUntilExit(screen));
        Intent relaunch = next(app);
        assertEquals(launch.getComponent(), relaunch.getComponent());

        // The next process starts anew and goes on to the welcome screen.
        app.onCreate();
        // `App.onCreate` has just run again on the same Application object, so this launch starts
        // from the app's start-up state before the relaunch intent is opened.
        open(relaunch, "FrontDoorActivity", "6-FrontDoorActivity");
        open(next(app), "WelcomeActivity", "7-WelcomeActivity");
    }

    /** Resumes the screen, which ends the process; returns the exit status it asked for. */
    private static int resumeUntilExit(ActivityController<?> screen) {
        // The current manager is kept so that the `finally` block can put it back, whatever the
        // outcome.
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission check, so installing it refuses nothing else. Its
        // only effect is to turn `checkExit` into a `ProcessExit` that carries the requested
        // status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit(status);
            }
        });
        try {
            screen.resume();
            // `fail` throws an `AssertionError`, which is not a `RuntimeException`, so it passes
            // the catch below; the `return` is there only to satisfy the compiler.
            fail("the process did not end");
            return -1;
        } catch (RuntimeException e) {
            // The exit can reach here wrapped inside other exceptions, so the cause chain is
            // walked to any depth. An exception without a `ProcessExit` anywhere in its chain is
            // rethrown unchanged.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof ProcessExit) {
                    return ((ProcessExit) cause).status;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * Extends `SecurityException`, so `checkExit` may throw it and the catch above, being for
     * `RuntimeException`, receives it.
     */
    private static final class ProcessExit extends SecurityException {
        final int status;

        ProcessExit(int status) {
            this.status = status;
        }
    }

    private static Intent next(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Starts the activity the intent names, which must be the expected one, fully resumed, and saves its screen. */
    private static ActivityController<?> open(Intent intent, String expected, String name) throws Exception {
        // The activity class is loaded from the component named in the intent; `asSubclass` throws
        // if that class is not an `Activity`.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(expected, screen.getSimpleName());
        // `setup` takes the activity through create, start, post-create, resume and visible, so it
        // is fully on screen before it is saved.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        save(controller.get(), name);
        return controller;
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size, and `Bitmap.createBitmap` rejects
        // zero dimensions, so such a screen is simply not saved.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The path is relative to the working directory; `mkdirs` is harmless when the directory
        // already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, and the quality argument is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
