package com.brivelor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.galtetor.app.App;
import com.galtetor.app.lockscreen.view.PasswordSetActivity;

import server.ApiServer;
import unnamed.AccountManager2;
import unnamed.AppStatus;
import unnamed.SignupRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Sign-up as the e-mail step runs it, against the loopback server the "api-host" setting names. */
@RunWith(RobolectricTestRunner.class)
public class SignupWithServerTest {

    @Test
    public void signupWithEmailedCodeCreatesTheAccount() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            app.getSharedPreferences("com.brivelor.safe.accounts", Context.MODE_PRIVATE).edit()
                    .putString("api-host", server.url()).commit();
            App.appStatus = AppStatus.NORMAL;
            app.onCreate();

            new SignupRepository(new AccountManager2(App.getAccount()), App.getHttpClient())
                    .signup("user@example.com", null, false).await();
            assertEquals(1, server.outbox().size());
            ApiServer.Mail mail = server.outbox().get(0);
            assertEquals("user@example.com", mail.to);

            App.getAccount().authenticateWithCode(mail.code).await();
            assertTrue(App.getAccount().isAuthenticated());

            // With the account in place and no PIN yet, the launcher leads on to setting the PIN.
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            assertEquals(PasswordSetActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
