/*
 * Runs one full sign-up against a local ApiServer: welcome to the sign-up screen, PIN and email,
 * submission until the main screen starts, then the one sent mail and the opened link that
 * verifies the address. A later launcher start must skip the welcome and PIN setup. After the
 * grace has passed, the lock overlay must reject a wrong PIN and open on the right one, and then
 * the album list fills. The server is stopped in finally, so it stops even when an assertion
 * fails.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.lockOverlay;
import static com.brivelor.safe.AppDriver.open;
import static com.brivelor.safe.AppDriver.press;
import static com.brivelor.safe.AppDriver.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.signin.SignupActivity;
import com.galtetor.app.signin.WelcomeActivity;

import server.ApiServer;
import unnamed.BaseLockActivity;
import unnamed.LockManager;
import unnamed.PinEntryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sign-up through the welcome and sign-up screens, against the loopback server the "api-host" setting names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignupWithServerTest {

    @Test
    public void signupScreensCreateTheAccountWhoseAddressTheEmailedLinkVerifies() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = install(server);

            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            welcome.findViewById(R.id.signup).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());

            SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
            // The sign-up screen holds the PIN pad as the fragment in R.id.container; the keys are
            // pressed on its view.
            PinEntryFragment pin = (PinEntryFragment) signup.getSupportFragmentManager().findFragmentById(R.id.container);
            // The new PIN is keyed in and accepted on the pad (sign-up asks for it once).
            press(pin.getView(), R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_accept);
            ((EditText) signup.findViewById(R.id.email)).setText("user@example.com");
            signup.findViewById(R.id.submit).performClick();
            // Polls up to 100 times at 50 ms, about five seconds. The sleep gives the server round
            // trip real time, and idling runs whatever it posted to the main thread until the
            // sign-up screen finishes.
            for (int i = 0; i < 100 && !signup.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            // Exactly one mail must have been sent, and it must go to the address typed on the
            // sign-up screen.
            assertEquals(1, server.outbox().size());
            assertEquals("user@example.com", server.outbox().get(0).to);
            // The e-mailed link verifies the address; the account is signed in already.
            open(server, "user@example.com");
            assertTrue(App.getAccount().isAuthenticated());

            // The next start finds the account and the PIN: past the welcome and the PIN setup.
            Robolectric.buildActivity(FrontDoorActivity.class).setup();
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

            // Launched again after the grace: the lock overlay covers the main screen until the right PIN.
            BaseLockActivity.setLastUnlockTime(System.currentTimeMillis() - 31000);
            BaseLockActivity.setLockRequiredIfHidden();
            MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            assertTrue(BaseLockActivity.isLockShowing());
            View overlay = lockOverlay(mainActivity);
            save(overlay, "lock-overlay");
            // 9999 is not the sign-up PIN, so the overlay stays up; 1234 matches and, once the
            // looper idles, the lock is gone.
            press(overlay, R.id.key_9, R.id.key_9, R.id.key_9, R.id.key_9);
            assertTrue(BaseLockActivity.isLockShowing());
            press(overlay, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(BaseLockActivity.isLockShowing());
            assertTrue(LockManager.isUnlocked());

            // Open, the main screen lists the albums that sign-up made.
            RecyclerView albums = (RecyclerView) mainActivity.findViewById(R.id.recycler_view);
            // The albums load asynchronously, so the test waits for the adapter to hold at least
            // one item before the snapshot.
            await(() -> albums.getAdapter().getItemCount() > 0);
            save(mainActivity.getWindow().getDecorView(), "main");
        } finally {
            server.stop();
        }
    }

}
