package com.brivelor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.signin.SignupActivity;
import com.galtetor.app.signin.WelcomeActivity;

import server.ApiServer;
import unnamed.AppStatus;
import unnamed.PinEntryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Sign-up through the welcome and sign-up screens, against the loopback server the "api-host" setting names. */
@RunWith(RobolectricTestRunner.class)
public class SignupWithServerTest {

    @Test
    public void signupScreensCreateTheAccountThatTheEmailedCodeCompletes() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            app.getSharedPreferences("com.brivelor.safe.accounts", Context.MODE_PRIVATE).edit()
                    .putString("api-host", server.url()).commit();
            App.appStatus = AppStatus.NORMAL;
            app.onCreate();

            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            welcome.findViewById(R.id.signup).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());

            SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
            PinEntryFragment pin = (PinEntryFragment) signup.getSupportFragmentManager().findFragmentById(R.id.container);
            pin.getListener().onPinEntered("1234");
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) signup.findViewById(R.id.email)).setText("user@example.com");
            signup.findViewById(R.id.submit).performClick();
            for (int i = 0; i < 100 && !signup.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            assertEquals(1, server.outbox().size());
            ApiServer.Mail mail = server.outbox().get(0);
            assertEquals("user@example.com", mail.to);
            App.getAccount().authenticateWithCode(mail.code).await();
            assertTrue(App.getAccount().isAuthenticated());

            // The next start finds the account and the PIN: past the welcome and the PIN setup.
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
