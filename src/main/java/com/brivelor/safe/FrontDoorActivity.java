/*
 * Routes each app start to the right first screen without showing any UI of its own. onCreate
 * captures the app status once and starts an async state-listener task. onResume then checks
 * blocking conditions in order: storage permission, external storage, service availability and the
 * remote minimum version, each launching its own screen and finishing. Otherwise it refreshes
 * account data, queries products, starts photo manifest counting, picks a target from PIN, account
 * and lock state, forwards any notification destination and clears the status. The static
 * countItems and applyUploadCounts turn a media manifest into upload counts kept with the device
 * info.
 */
package com.brivelor.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.app.error.view.MissingDataActivity;
import com.galtetor.app.lockscreen.view.PasswordResetActivity;
import com.galtetor.app.lockscreen.view.PasswordSetActivity;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.main.view.NoStoragePermissionActivity;
import com.galtetor.app.monetization.model.ProductInfo;
import com.galtetor.app.signin.WelcomeActivity;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.galtetor.legacy.views.ForceUpgradeActivity;
import com.galtetor.legacy.views.NoExternalStorageActivity;
import com.galtetor.legacy.views.ServiceUnavailableActivity;

import org.json.JSONObject;

import unnamed.AccountManifestManager;
import unnamed.AccountSession;
import unnamed.AccountState;
import unnamed.AdConfig2;
import unnamed.AlbumKindResolver;
import unnamed.AppExecutors;
import unnamed.AppType;
import unnamed.BannerAds;
import unnamed.BaseLockActivity;
import unnamed.DeviceInfo2;
import unnamed.DocumentRecord;
import unnamed.AppStatus;
import unnamed.LockManager;
import unnamed.ManifestCountAction;
import unnamed.MediaManifestType;
import unnamed.PinPrefs;
import unnamed.RegisterStateListenerTask;
import unnamed.SecretDoorPrefs;
import unnamed.Logger;
import unnamed.UploadCountUpdate;
import rx.schedulers.Schedulers;

/**
 * A non-visible screen for implementing decisions about where we should go.
 */
public class FrontDoorActivity extends Activity {

    /**
     * Read once in onCreate and consulted on every onResume; App.clearStatus at the end of
     * onResume clears the app-wide status, not this field.
     */
    private AppStatus state;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check preconditions
        state = App.getStatus();
        Logger.debug("Start front door activity with state: %s", state);

        // The task is handed to AppExecutors to run asynchronously, so onCreate does not wait for
        // it.
        registerStateListener();

        // Banner dismissal and ad suppression are reset on every fresh start, so a previous
        // session's state does not carry over.
        BannerAds.setBannerDismissed(false);
        AdConfig2.setAdsSuppressed(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Blocking states are checked before any account or network work; the first match starts
        // its screen, finishes this one and stops routing.
        if(state == AppStatus.NO_STORAGE_PERMISSION) {
            startActivity(NoStoragePermissionActivity.createIntent(this));
            finish();
            return;
        }

        if (state == AppStatus.EXTERNAL_STORAGE_NOT_AVAILABLE) {
            final Intent newIntent = new Intent(this, NoExternalStorageActivity.class);
            startActivity(newIntent);
            finish();
            return;
        }

        if (state == AppStatus.SERVICE_UNAVAILABLE) {
            final Intent newIntent2 = new Intent(this, ServiceUnavailableActivity.class);
            newIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(newIntent2);
            finish();
            return;
        }

        final JSONObject optJSONObject = App.getFeatureFlags().getExperimentValues(this, "remote-config-update-required");
        if (optJSONObject != null) {
            // optInt gives -1 when the key is absent or not numeric, and the positive check treats
            // that as no requirement; for example, min-version 800 forces the upgrade screen while
            // 700 lets startup continue.
            final int optInt = optJSONObject.optInt("min-version", -1);
            // compare against this build's version code
            if (optInt > 0 && 724 < optInt) {
                final Intent newIntent3 = new Intent(this, ForceUpgradeActivity.class);
                newIntent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newIntent3);
                finish();
                return;
            }
        }

        // The account store keeps no age of its own (its sync time is the server's manifest
        // version), so every start refreshes it; features and plan then follow the server.
        AccountManifestManager.getInstance().getStore().refresh();

        try {
            // An IllegalArgumentException from the product query is swallowed, so it never blocks
            // routing.
            ProductInfo.queryProducts(App.getInstance().createLoader(App.getInstance()));
        }
        catch (IllegalArgumentException ex) {}

        // This only starts the counting work, which is subscribed on the io scheduler, so routing
        // does not wait for it.
        syncPhotoManifest();
        Class<?> classToLaunch;
        boolean canGoMainActivity = false;
        final AccountSession account = App.getAccount();
        final SecretDoorPrefs prefs = new SecretDoorPrefs(this, account);
        final PinPrefs prefs2 = new PinPrefs(this);
        // An in-progress PIN reset outranks every other state, even a signed-out account.
        if (prefs2.isResettingPin()) {
            classToLaunch = PasswordResetActivity.class;
        }
        else if (!account.isPendingLogin() && !App.isAuthRequired() && account.getAccountState() != AccountState.INITIAL) {
            // With no master password stored yet, the PIN must be set before anything else.
            if (TextUtils.isEmpty(prefs2.getMasterPassword())) {
                classToLaunch = PasswordSetActivity.class;
            }
            else {
                if (account.getAccountState() == AccountState.RELOGIN || App.isAuthRequired() || account.needsAttention()) {
                    classToLaunch = WelcomeActivity.class;
                }
                else if (LockManager.isUnlocked() && BaseLockActivity.isWithinUnlockGrace(account, prefs2)) {
                    canGoMainActivity = true;
                    classToLaunch = MainActivity.class;
                }
                else if (prefs.isSecretDoorEnabled()) {
                    classToLaunch = MainActivity.class;
                    BaseLockActivity.setLockRequiredIfHidden();
                }
                else {
                    // Default case: the lock is requested, yet notification destinations are still
                    // honoured.
                    canGoMainActivity = true;
                    classToLaunch = MainActivity.class;
                    BaseLockActivity.setLockRequiredIfHidden();
                }
            }
        }
        else {
            classToLaunch = WelcomeActivity.class;
        }
        Class<?> unLockedClassToLaunch = null;
        Bundle extras = null;
        // Notification extras are read from the launching intent only when canGoMainActivity is
        // set; otherwise extras stays null and the chosen class starts with no extras.
        if (canGoMainActivity) {
            final Bundle intentExtras = this.getIntent().getExtras();
            if (intentExtras != null && intentExtras.containsKey("notification.destination")) {
                unLockedClassToLaunch = (Class<?>)intentExtras.getSerializable("notification.destination");
                extras = intentExtras.getBundle("notification.args");
            }
            // When the target is MainActivity and a destination arrived, the destination class is
            // launched directly with its notification.args bundle; otherwise the chosen class is
            // launched and any destination is repacked under the same two keys.
            if (classToLaunch != MainActivity.class || unLockedClassToLaunch == null) {
                if (unLockedClassToLaunch != null) {
                    final Bundle notificationArgs = extras;
                    extras = new Bundle();
                    extras.putSerializable("notification.destination", unLockedClassToLaunch);
                    extras.putBundle("notification.args", notificationArgs);
                }
                unLockedClassToLaunch = classToLaunch;
            }
        }
        else {
            unLockedClassToLaunch = classToLaunch;
        }
        // A missing app root sends the chosen target and extras through MissingDataActivity
        // instead of launching the target directly.
        if (this.state == AppStatus.APP_ROOT_MISSING) {
            App.getAnalytics().track("SYS_ROOT_DIR_TAMPERED", "trigger", "missing");
            final Intent xIntent = MissingDataActivity.newIntent(this, unLockedClassToLaunch, extras);
            xIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(xIntent);
        }
        else {
            final Intent newIntent = new Intent(this, unLockedClassToLaunch);
            if (extras != null) {
                newIntent.putExtras(extras);
            }
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(newIntent);
        }

        // This activity is not finished here; onStop does that once the new screen covers it.
        App.clearStatus();
    }

    /**
     * Counting runs only for photo-type apps with static manifests, only when the store already
     * holds device info, and only for an account past its initial state.
     */
    private void syncPhotoManifest() {
        if (AlbumKindResolver.getKind() == AppType.PHOTOS && AlbumKindResolver.getKind().hasStaticManifests()) {
            final DeviceInfo2 deviceInfo = AccountManifestManager.getInstance().getStore().getDeviceInfo();
            if (deviceInfo == null) {
                return;
            }
            final AccountSession account = App.getAccount();
            if (account != null && account.getAccountState() != AccountState.INITIAL) {
                App.getManifestRepo().mediaManifest(MediaManifestType.PRIMARY).subscribeOn(Schedulers.io()).subscribe(ManifestCountAction.create(deviceInfo));
            }
        }
    }

    /**
     * pendingCount is the number of DocumentRecord entries minus uploaded files, so 10 records
     * with 7 uploaded gives 3. The record count blocks the calling thread through
     * toBlocking().single(). Any exception is logged and reported, and then no update is enqueued.
     */
    public static void countItems(final DeviceInfo2 deviceInfo, final MediaManifest mediaManifest) {
        try {
            final int itemCount = App.getBilling().countSavable(mediaManifest);
            final long totalSize = App.getBilling().totalSpaceSaved(mediaManifest);
            final int uploadedFileCount = mediaManifest.uploadedFileCount();
            final int pendingCount = ((Integer) mediaManifest.records().ofType(DocumentRecord.class).count().toBlocking().single()).intValue() - uploadedFileCount;
            AccountManifestManager.getInstance().getStore().enqueue(UploadCountUpdate.create(itemCount, deviceInfo, totalSize, pendingCount));
        }
        catch (Exception ex) {
            Logger.error(ex, "error counting items");
            Crashlytics.logException(ex);
        }
    }

    /**
     * The item count and the unmanaged count are written to deviceInfo only when they differ from
     * the stored values.
     */
    public static void applyUploadCounts(final int itemCount, final DeviceInfo2 deviceInfo, final long totalSize, final int pendingCount) {
        if (itemCount != deviceInfo.getSpaceSavedItems()) {
            deviceInfo.setSpaceSavedItems(itemCount);
        }
        if (totalSize != deviceInfo.getSpaceSavedItems()) {
            deviceInfo.setSpaceSavedSize(totalSize);
        }
        if (pendingCount != deviceInfo.getUnmanagedItems()) {
            deviceInfo.setUnmanagedItems(pendingCount);
        }
    }
    
    @Override
    protected void onStop() {
        // Finishing on stop keeps this invisible screen out of the back stack, so navigating back
        // never lands on it.
        super.onStop();
        finish();
    }

    private void registerStateListener() {
        final RegisterStateListenerTask task = new RegisterStateListenerTask(this);
        AppExecutors.submitAsync(task);
    }
}
