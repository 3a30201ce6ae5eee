/*
 * Android Application subclass that serves as the app's service locator and runs its startup
 * sequence. Most managers sit in static LazyValue fields wired to suppliers, and the matching
 * createX factories often reach other managers through their getters, so building one can pull in
 * its dependencies first. onCreate assigns the static instance before anything lazy is touched,
 * because the factories read it. It then checks storage permission and the root directory and
 * builds the KeyManager from an ordered list of key readers. Only when that succeeds does it run
 * finishStartup and start background work; otherwise it records the outcome in the static
 * appStatus and authRequired fields that callers read.
 */
package com.galtetor.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.squareup.sqlbrite.SqlBrite;
import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.endpoints.payments.PaymentManager;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.galtetor.core.security.KeyManager;
import com.galtetor.core.security.KeyManager.KeyReader;
import com.galtetor.core.security.KeyManager.KeyReader.AuthenticationRequiredException;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.getkeepsafe.cashier.Cashier;
import com.github.ajalt.reprint.core.Reprint;
import unnamed.StartRootWatcherRunnable;
import unnamed.CreateSessionSupplier;
import unnamed.CreateSettingsSupplier;
import unnamed.CreateManifestStoreSupplier;
import unnamed.CreateFileStoreSupplier;
import unnamed.CreateDeviceInfoSupplier;
import unnamed.CreateTransferSupplier;
import unnamed.CreateMediaSyncSupplier;
import unnamed.FilesConnectionManagerSupplier;
import unnamed.CreateWifiSyncSupplier;
import unnamed.CreateManifestRepoSupplier;
import unnamed.AppConsumer;
import unnamed.CreatePremiumSupplier;
import unnamed.CreateAccountSupplier;
import unnamed.CreateBillingSupplier;
import unnamed.CreateHttpClientSupplier;
import unnamed.RemoteConfigClientSupplier;
import unnamed.PaymentManagerSupplier;
import unnamed.RefreshPurchasesRunnable;
import unnamed.MigrationRunnable;
import unnamed.StreamEventFilter;
import unnamed.StreamEventMapper;
import unnamed.ManifestSync;
import unnamed.StringLogger;
import unnamed.CreateAnalyticsSupplier;
import unnamed.DisabledPremiumState;
import unnamed.PremiumState;
import unnamed.PrimaryPremiumAspect;
import unnamed.MediaAnalytics;
import unnamed.RootDirChecker;
import unnamed.RootDirState;
import unnamed.SharedPrefs;
import unnamed.IoUtils;
import unnamed.AlbumKindResolver;
import unnamed.AppType;
import unnamed.MigrationManager;
import unnamed.GaltetorFiles;
import unnamed.KeyFileRewriter;
import unnamed.NetworkStatusMonitor;
import unnamed.NetworkStatus;
import unnamed.PinPrefs;
import unnamed.PinThemePrefs;
import unnamed.SpaceSaver;
import unnamed.AccountComponent;
import unnamed.AccountSession;
import unnamed.AccountFeatures;
import unnamed.AccountState;
import unnamed.UserSettings;
import unnamed.AmplitudeAnalytics;
import unnamed.Analytics;
import unnamed.EventSource;
import unnamed.StreamEvent;
import unnamed.BreakinLogDao;
import unnamed.AppExecutors;
import unnamed.VersionHeaderInterceptor;
import unnamed.RetryInterceptor;
import unnamed.LockManager;
import unnamed.CrashlyticsLogTree;
import unnamed.BlobTransferManager;
import unnamed.MediaManifestCache;
import unnamed.MediaManifestType;
import unnamed.SyncedManifest;
import unnamed.AccountManifestManager;
import unnamed.SyncManager;
import unnamed.KeyFileReader;
import unnamed.LegacyKeyReader;
import unnamed.KeyFileLocations;
import unnamed.MigrationKeyReader;
import unnamed.PRNGFixes;
import unnamed.TlsSocketFactoryProvider;
import unnamed.SharedPrefsKeyReader;
import unnamed.RemoteConfigClient;
import unnamed.FilesConnectionManager;
import unnamed.UploadTracker;
import unnamed.LazyValue;
import unnamed.ServerClock;
import unnamed.AnalyticsCrashHandler;
import unnamed.BusProvider;
import unnamed.AppStatus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;
import io.fabric.sdk.android.Fabric;
import okhttp3.OkHttpClient;
import unnamed.Logger;
import android.support.v4.content.ContextCompat;
import rx.Observable;
import rx.schedulers.Schedulers;

public class App extends Application {

    public static void log(String message) {
        Logger.verbose(message);
    }

    // MANAGERS
    /** Public so that Kotlin callers can read App.instance as well as call App.instance(). */
    public static App instance;

    /**
     * Not lazy: assigned only by initKeyManager, so it stays null until onCreate gets past storage
     * checks and key setup. isAccountUnlocked tolerates null here; getKey and finishStartup expect
     * it set.
     */
    static KeyManager keyManager;

    /**
     * createAnalytics passes the static instance to the Amplitude wrapper, so this value must not
     * be read before onCreate assigns instance.
     */
    static LazyValue<Analytics> sAnalytics = LazyValue.of(CreateAnalyticsSupplier.getInstance());
    static LazyValue<ServerClock> session = LazyValue.of(CreateSessionSupplier.getInstance());
    static LazyValue<SqlBrite> settings = LazyValue.of(CreateSettingsSupplier.getInstance());

    /**
     * May hold null: createManifestStore returns null for album kinds without static manifests,
     * and createFileStore hands that value on to BlobTransferManager.
     */
    static LazyValue<UploadTracker> manifestStore = LazyValue.of(CreateManifestStoreSupplier.getInstance());
    static LazyValue<BlobTransferManager> fileStore = LazyValue.of(CreateFileStoreSupplier.getInstance());
    static LazyValue<BreakinLogDao> deviceInfo = LazyValue.of(CreateDeviceInfoSupplier.getInstance());
    static LazyValue<PinThemePrefs> transfer = LazyValue.of(CreateTransferSupplier.getInstance());
    static LazyValue<PinPrefs> mediaSync = LazyValue.of(CreateMediaSyncSupplier.getInstance());
    /**
     * Has no public getter; finishStartup calls get() on it directly so that the stream wiring in
     * createFamilyVault runs during startup.
     */
    static LazyValue<FilesConnectionManager> familyVault = LazyValue.of(FilesConnectionManagerSupplier.getInstance());
    static LazyValue<NetworkStatusMonitor> wifiSync = LazyValue.of(CreateWifiSyncSupplier.getInstance());

    static LazyValue<MediaManifestCache> sManifestRepo = LazyValue.of(CreateManifestRepoSupplier.getInstance());

    static LazyValue<PremiumState> premium = LazyValue.of(CreatePremiumSupplier.getInstance());

    static LazyValue<AccountSession> account = LazyValue.of(CreateAccountSupplier.getInstance());

    static LazyValue<SpaceSaver> billing = LazyValue.of(CreateBillingSupplier.getInstance());

    static LazyValue<OkHttpClient> httpClient = LazyValue.of(CreateHttpClientSupplier.getInstance());

    /** The remote config, created on first use. Kotlin callers read flags through it directly. */
    public static final FeatureFlags featureFlags = new FeatureFlags(LazyValue.of(RemoteConfigClientSupplier.getInstance()));

    /** Hands out the lazily created RemoteConfigClient and reads its cached flags. */
    public static final class FeatureFlags {
        /**
         * Wrapped so both Java getFeatureFlags and Kotlin callers share one lazy client instead of
         * each holding their own reference.
         */
        private final LazyValue<RemoteConfigClient> client;

        FeatureFlags(LazyValue<RemoteConfigClient> client) {
            this.client = client;
        }

        public RemoteConfigClient get() {
            return client.get();
        }

        /**
         * Delegates to the client; the first call on this wrapper is what creates the
         * RemoteConfigClient.
         */
        public boolean getBoolean(Context context, String name, boolean defaultValue) {
            return get().getBoolean(context, name, defaultValue);
        }

        public org.json.JSONObject getJsonObject(Context context, String name) {
            return get().getJsonObject(context, name);
        }
    }

    static LazyValue<PaymentManager> paymentManager = LazyValue.of(PaymentManagerSupplier.getInstance());

    /**
     * Starts as NORMAL and onCreate overwrites it with the first startup failure it meets.
     * clearStatus sets it to null, not NORMAL, so readers of getStatus must handle null too.
     */
    public static AppStatus appStatus = AppStatus.NORMAL;
    /**
     * A concurrent set view backed by ConcurrentHashMap, so different threads can add to and clear
     * it without extra locking. In this file it is only handed out and cleared.
     */
    static final Set<String> pendingKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Set true when a key reader throws AuthenticationRequiredException during onCreate;
     * initKeyManager resets it to false once a KeyManager is built.
     */
    static boolean authRequired = false;

    public static Analytics createAnalytics() {
        return new Analytics(Collections.singleton(AmplitudeAnalytics.create(instance)));
    }

    public static ServerClock createSession() {
        return new ServerClock(instance);
    }

    public static SqlBrite createSettings() {
        return SqlBrite.create(StringLogger.getInstance());
    }

    /**
     * For kinds with static manifests, builds the tracker over the primary manifest. Reaching the
     * manifest repo can in turn create the network status monitor. Any other kind gets null.
     */
    public static UploadTracker createManifestStore() {
        return AlbumKindResolver.getKind().hasStaticManifests() ?
                new UploadTracker(getManifestRepo()
                        .getMediaManifest(MediaManifestType.PRIMARY), SyncManager.getInstances(), getConfig()) :
                null;
    }

    public static BlobTransferManager createFileStore() {
        return new BlobTransferManager(getManifestStore());
    }

    public static BreakinLogDao createDeviceInfo() {
        return new BreakinLogDao(instance);
    }

    /**
     * Needs the account session, so the first getTransfer call can also trigger createAccount and
     * its Crashlytics tagging.
     */
    public static PinThemePrefs createTransfer() {
        return new PinThemePrefs(instance, getAccount());
    }

    public static PinPrefs createMediaSync() {
        return new PinPrefs(instance);
    }

    /**
     * Builds the manager first, then wires a process-wide pipeline. Cache events pass
     * StreamEventFilter, are expanded through StreamEventMapper and are delivered to ManifestSync
     * on the io scheduler rather than on the emitting thread. m.subscribe() comes last, after that
     * pipeline exists.
     */
    public static FilesConnectionManager createFamilyVault() {
        FilesConnectionManager m = new FilesConnectionManager(getAccount(), getWifiSync());
        FilesConnectionManager.observeCache()
                              .filter(StreamEventFilter.getInstance())
                              .flatMap(StreamEventMapper.getInstance())
                              .observeOn(Schedulers.io())
                              .subscribe(ManifestSync.getInstance());
        m.subscribe();
        return m;
    }

    /**
     * True only for the FILES, DOCUMENTS and FAMILY_VAULT sources; every other source gives false.
     */
    public static Boolean isLocalFileType(StreamEvent sf) {
        return sf.getSource() == EventSource.FILES
                || sf.getSource() == EventSource.DOCUMENTS
                || sf.getSource() == EventSource.FAMILY_VAULT;
    }

    /**
     * Events from any source other than the family vault observe the repo's whole manifest source.
     * Vault events narrow to one manifest keyed by the event. A null or empty key gives
     * Observable.empty(), which completes without emitting. A non-empty key is resolved with
     * fromIdOrCreate, so an unseen id still yields a manifest type to observe.
     */
    public static Observable<MediaManifest> getManifests(StreamEvent source) {
        Observable<MediaManifest> manifests;
        if (source.getSource() != EventSource.FAMILY_VAULT) {
            manifests = getManifestRepo().getManifestSource()
                                         .observe();
        } else {
            String manifestId = FilesConnectionManager.keyOf(source);

            if (manifestId == null || manifestId.isEmpty()) {
                manifests = Observable.empty();
            } else {
                MediaManifestType type = MediaManifestType.fromIdOrCreate(manifestId);
                manifests = getManifestRepo().getMediaManifest(type)
                                             .observe();
            }
        }
        return manifests;
    }

    public static NetworkStatusMonitor createWifiSync() {
        return new NetworkStatusMonitor(instance);
    }

    /**
     * Depends on the network status monitor, so creating the repo also creates that monitor.
     */
    public static MediaManifestCache createManifestRepo() {
        return new MediaManifestCache(getWifiSync());
    }

    /**
     * Kinds that can buy premium get PrimaryPremiumAspect wired to the account features, the local
     * account, the primary manifest, user settings and billing; other kinds get
     * DisabledPremiumState.
     */
    public static PremiumState createPremium() {
        return AlbumKindResolver.getKind().canBuyPremium() ?
                new PrimaryPremiumAspect(instance,
                        getConfig(),
                        AccountManifestManager.getInstance().getStore().getLocalAccount(),
                        getManifestRepo().getMediaManifest(MediaManifestType.PRIMARY), getLocalState(), getBilling()) :
                new DisabledPremiumState();
    }

    /**
     * Besides building the session, tags Crashlytics reports with the app id, account state, plan
     * type and default locale. The tracking id is attached only when it is non-empty, so reports
     * without one carry no trackingId key.
     */
    public static AccountSession createAccount() {
        AccountSession session = new AccountSession(instance, AccountManifestManager.getInstance().getStore());
        Crashlytics.setUserIdentifier(session.getAppId());
        String trackToken = session.getTrackingId();
        if (!TextUtils.isEmpty(trackToken)) {
            Crashlytics.setString("trackingId", trackToken);
        }
        Crashlytics.setString("localAccountState", session.getAccountState().name());
        Crashlytics.setString("accountStatus", session.getPlanType().name());
        Crashlytics.setString("locale", Locale.getDefault().toString());
        return session;
    }

    public static SpaceSaver createBilling() {
        return new SpaceSaver(AccountManifestManager.getInstance().getStore());
    }

    public static RemoteConfigClient createFeatureFlags() {
        return new RemoteConfigClient();
    }

    public static OkHttpClient createHttpClient() {
        // Interceptors are added in this order: retry first, then the version header.
        // TLS through the provider's factory, checked with the same trust manager.
        return new OkHttpClient.Builder().sslSocketFactory(TlsSocketFactoryProvider.getInstance().getSocketFactory(),
                                                           TlsSocketFactoryProvider.getInstance().getTrustManager())
                         .addInterceptor(new RetryInterceptor())
                         .addInterceptor(new VersionHeaderInterceptor())
                         .build();
    }

    /**
     * Builds a new Cashier on every call; refreshPurchases passes one of these into the payment
     * manager's inventory query.
     */
    public Cashier createLoader(Context context) {
        Cashier.Builder builder = Cashier.newBuilder(context);
        return builder.build();
    }

    /** The name the Kotlin callers use for createLoader. */
    public Cashier cashier(Context context) {
        return createLoader(context);
    }

    // Constants
    private static final String FAQ_CONTENT_VERSION = "faq-content-version";

    // Non-Managers
    public static App getInstance() {
        return instance;
    }

    // Shorter names the Kotlin callers use for the same managers.
    public static App instance() {
        return getInstance();
    }

    public static Analytics analytics() {
        return getAnalytics();
    }

    public static MediaManifestCache manifestRepo() {
        return getManifestRepo();
    }

    /** The PIN preferences (lock type, PIN, timeout), the same object getMediaSync returns. */
    public static PinPrefs lockScreenSettings() {
        return getMediaSync();
    }

    // MANAGERS
    public static Analytics getAnalytics() {
        return sAnalytics.get();
    }

    public static ServerClock getSession() {
        return session.get();
    }

    public static PremiumState getPremium() {
        return premium.get();
    }

    public static SpaceSaver getBilling() {
        return billing.get();
    }

    public static SqlBrite getSettings() {
        return settings.get();
    }

    public static UploadTracker getManifestStore() {
        return manifestStore.get();
    }

    public static BlobTransferManager getFileStore() {
        return fileStore.get();
    }

    public static KeyManager getKeyManager() {
        return keyManager;
    }

    public static AccountSession getAccount() {
        return account.get();
    }

    /**
     * Not cached in a LazyValue: each call reads the features afresh from the account manifest
     * store.
     */
    public static AccountFeatures getConfig() {
        return AccountManifestManager.getInstance().getStore().getAccountFeatures();
    }

    /**
     * Read from the account manifest store on every call, like getConfig.
     */
    public static UserSettings getLocalState() {
        return AccountManifestManager.getInstance().getStore().getUserSettings();
    }

    public static BreakinLogDao getDeviceInfo() {
        return deviceInfo.get();
    }

    public static PinThemePrefs getTransfer() {
        return transfer.get();
    }

    public static PinPrefs getMediaSync() {
        return mediaSync.get();
    }

    public static NetworkStatusMonitor getWifiSync() {
        return wifiSync.get();
    }

    public static OkHttpClient getHttpClient() {
        return httpClient.get();
    }

    public static MediaManifestCache getManifestRepo() {
        return sManifestRepo.get();
    }

    public static RemoteConfigClient getFeatureFlags() {
        return featureFlags.get();
    }

    public static PaymentManager getPaymentManager() {
        return paymentManager.get();
    }

    public static AppStatus getStatus() {
        return appStatus;
    }

    public static void clearStatus() {
        appStatus = null;
    }

    public static Set<String> getPendingKeys() {
        return pendingKeys;
    }

    public static void clearPendingKeys() {
        pendingKeys.clear();
    }

    public static boolean isAuthRequired() {
        return authRequired;
    }

    /**
     * A new File for the same fixed path on primary external storage on every call; nothing here
     * creates the directory. onCreate and RootWatcherReceiver both use this path.
     */
    public static File getRootDir() {
        return new File(Environment.getExternalStorageDirectory(), ".galtetor_docs");
    }

    public static File getFilesDirectory() {
        // The result of mkdirs is ignored; the File is returned whether or not the directory
        // exists.
        File filesDir = instance.getFilesDir();
        filesDir.mkdirs();
        return filesDir;
    }

    public static File getCacheDirectory() {
        // Can be null when external storage is not available; null is returned to the caller as
        // is.
        File cacheDir = instance.getExternalCacheDir();
        if (cacheDir != null) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static void goHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(home);
    }

    /**
     * Locale.US keeps the number in ASCII digits whatever the device locale. 724 is the same
     * constant prepareFaqContent compares and stores.
     */
    public static String getVersionHeader() {
        return String.format(Locale.US,
                             AlbumKindResolver.getKind().versionHeaderFormat(),
                             724);
    }

    public static byte[] getKey() {
        // Throws NullPointerException rather than IllegalStateException if keyManager has not been
        // assigned yet.
        byte[] key = keyManager.getKey();
        if (key == null) {
            throw new IllegalStateException("Key manager has no key");
        }
        return key;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        try {
            // A SecurityException here is logged and startup continues.
            PRNGFixes.apply();
        } catch (SecurityException e) {
            Logger.error(e, "Failed to apply PRNGFixes, SecureRandom will have weaker entropy!");
        }
        Logger.debug("onCreate");
        enableStrictMode();

        instance = this;
        // Need to set instance before getting analytics!
        getAnalytics().track("APP_CREATE");

        // Runs after the first analytics call because the crash handler is built around
        // getAnalytics().
        installCrashHandler();

        String extStorageState = Environment.getExternalStorageState();
        boolean extStorageAvailable = Environment.MEDIA_MOUNTED.equals(extStorageState);

        // Only one branch runs. A missing permission or missing external storage ends onCreate
        // with keyManager still null and no background work started.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            appStatus = AppStatus.NO_STORAGE_PERMISSION;
        } else if (getExternalFilesDir(null) == null || !extStorageAvailable) {
            Logger.error("No external storage: writable %s, externalFileDir %s", extStorageAvailable, getExternalFilesDir(null));
            appStatus = AppStatus.EXTERNAL_STORAGE_NOT_AVAILABLE;
        } else {
            // detect root directory tampering
            RootDirState state = RootDirChecker.checkState(this, getRootDir());
            // APP_ROOT_MISSING is recorded but startup continues: the root is prepared again and
            // keys are still set up. Only a failed prepareRoot stops it here.
            if (state == RootDirState.MISSING_GALTETOR) {
                appStatus = AppStatus.APP_ROOT_MISSING;
            }

            if (state == RootDirState.FRESH_INSTALL || state == RootDirState.MISSING_GALTETOR) {
                if (!RootDirChecker.prepareRoot(this, getRootDir())) {
                    appStatus = AppStatus.EXTERNAL_STORAGE_NOT_AVAILABLE;
                    return;
                }
            }

            SharedPrefs.recordInstall(this, false);

            // One-time rewrite of the key files. The flag is set only after the rewrite succeeds, so
            // a crash or a failed write during it repeats the rewrite on the next launch.
            if (!SharedPrefs.hasMigratedStaticKey(this)) {
                KeyFileLocations locs = new KeyFileLocations(this, getRootDir());
                KeyFileRewriter fileRewriter = new KeyFileRewriter(locs.anonDataFile, locs.anonInternalFile, locs.anonExternalFile);
                if (fileRewriter.canMigrate()) {
                    SharedPrefs.setMigratedStaticKey(this);
                }
            }
            try {
                // Three failure paths follow, each ending onCreate before finishStartup. Only the
                // first two change appStatus.
                initKeyManager();
            } catch (IllegalStateException e) {
                Logger.error(e, "Failed to construct a KeyManager");

                getAnalytics().track("SYS_KEYMANAGER_EXCEPTION", "exception", e.getMessage());
                // The status chosen depends on the latest network status: APP_ROOT_MISSING if
                // backup is allowed, otherwise SERVICE_UNAVAILABLE.
                if (getWifiSync().getLatestStatus().isBackupAllowed()) {
                    appStatus = AppStatus.APP_ROOT_MISSING;
                } else {
                    appStatus = AppStatus.SERVICE_UNAVAILABLE;
                }

                // When no key file remains at any of the key file locations and the account still
                // reports authenticated, the account is cleared.
                if (FileUtils.existingFiles(KeyManager.getKeyFileLocations(this, getRootDir())).isEmpty() && getAccount().isAuthenticated()) {
                    getAccount().clearAccount();
                }

                if (FileUtils.existingFiles(KeyManager.getKeyFileLocations(this, getRootDir())).isEmpty() && getAccount().isAuthenticated()) {
                    getAccount().clearAccount();
                }
                return;
            } catch (ApiException e) {
                Logger.error(e, "API Exception when initializing key manager!");
                getAnalytics().track("SYS_ACCOUNT_API_ERROR", "code", e.getStatusCode());
                appStatus = AppStatus.APP_ROOT_MISSING;
                return;
            } catch (AuthenticationRequiredException e) {
                authRequired = true;
                return;
            }

            // Reached only with a working KeyManager. finishStartup throws if there is still no
            // key, and onCreate does not catch that. Registering on the bus afterwards is what
            // makes onDeadEventReceived a live subscriber.
            finishStartup();
            Reprint.initialize(this);
            AppExecutors
                    .execute(StartRootWatcherRunnable.create(this));
            SyncManager.getInstances().subscribe(AppConsumer.create(this));
            BusProvider.getBus().register(this);
        }
    }

    public void startRootWatcher() {
        RootWatcherReceiver.startWatcher(this);
    }

    /**
     * Exceptions from the KeyManager constructor propagate to onCreate, which handles
     * IllegalStateException, ApiException and AuthenticationRequiredException separately.
     * authRequired is reset only once construction returns.
     */
    public void initKeyManager() throws AuthenticationRequiredException, ApiException {
        File rootDir = getRootDir();

        // The readers go to KeyManager in this order: shared preferences, key file, legacy,
        // migration. Arrays.asList gives a fixed-size list.
        @SuppressWarnings("unchecked")
        List<KeyReader> readers = Arrays.asList(new SharedPrefsKeyReader(this, getAccount()),
                new KeyFileReader(this, getAccount(), rootDir),
                new LegacyKeyReader(this, getAccount(), rootDir),
                new MigrationKeyReader(GaltetorFiles.needsMigration())
        );

        keyManager = new KeyManager(this, readers, rootDir);
        authRequired = false;
    }

    public void finishStartup() {
        if (getKeyManager().getKey() == null) {
            throw new RuntimeException("KeyManager has no key");
        }

        // Billing and media stats are hooked up only for kinds with static manifests and only
        // after the account has left the INITIAL state.
        if (AlbumKindResolver.getKind().hasStaticManifests() && getAccount().getAccountState() != AccountState.INITIAL) {
            getBilling().onMediaManifest(getManifestRepo().getMediaManifest(MediaManifestType.PRIMARY), getFileStore());
            MediaAnalytics.trackMediaStats(getAnalytics(), this, getManifestRepo().getMediaManifest(MediaManifestType.PRIMARY));
        }
        LockManager.init(this);
        runMigrations();

        // Creating the manager starts its cache pipeline and subscription; without this call
        // nothing would run until some other code reached familyVault.
        familyVault.get(); // Force creation of the family vault manager

        // The purchase refresh runs on the executor, and only for invited accounts or devices in
        // the check-purchase experiment.
        if (getConfig().isInvited() || getFeatureFlags().isInExperiment(this, "check-purchase")) {
            AppExecutors.execute(RefreshPurchasesRunnable.create(this));
        }
    }

    public void refreshPurchases() {
        // Inventory errors are turned into an empty completion, and the subscription has no
        // handlers, so failures leave no trace here.
        if (getWifiSync().getLatestStatus().isBackupAllowed() && getAccount().getAccountState() != AccountState.INITIAL) {
            getPaymentManager().observeInventory(createLoader(this))
                               .onErrorResumeNext(Observable.empty())
                               .subscribe();
        }
    }

    public boolean canUseVault() {
        return getWifiSync().getLatestStatus().isBackupAllowed() && getAccount().canSync();
    }

    /**
     * Runs on its own thread so migrations do not block onCreate. NORM_PRIORITY is 5, so the
     * thread runs at priority 3.
     */
    private void runMigrations() {
        Logger.debug("Executing outstanding migrations");

        final MigrationManager migrationManager = new MigrationManager(this);

        Thread thread = new Thread(MigrationRunnable.create(this, migrationManager));
        thread.setPriority(Thread.NORM_PRIORITY - 2);
        thread.start();
    }

    /**
     * Runs pending migrations first, then unpacks bundled FAQ content for the PHOTOS kind only.
     * Example: a stored version of 724 with the directory present skips the work; if the directory
     * has been deleted, it is extracted again even at 724.
     */
    public void prepareFaqContent(MigrationManager migrationManager) {
        if (migrationManager.needsMigration()) {
            migrationManager.migrate();
        }

        if (AlbumKindResolver.getKind() == AppType.PHOTOS) {
            File faq = new File(getFilesDir(), "faq-content");
            int faqVersion = SharedPrefs.getIntPref(App.this, FAQ_CONTENT_VERSION);
            if (faqVersion < 724 || !faq.exists()) {
                File faqZip = new File(getFilesDir(), "faq-content.zip");
                // Any leftover zip is deleted first. If writing the new one fails, the method
                // returns and the existing FAQ directory is left untouched.
                faqZip.delete();
                try {
                    if (!FileUtils.tryWriteFile(faqZip,
                                           IoUtils.toByteArray(getResources().openRawResource(R.raw.faq_content)))) {
                        return;
                    }
                } catch (IOException e) {
                    return;
                }
                FileUtils.deleteDirectory(faq);
                faq.mkdirs();
                try {
                    FileUtils.unzipFile(faqZip, faq);
                    // The version is stored only after unzipping succeeds, so a failed unzip
                    // repeats the whole extraction on the next run. The zip file is left on disk.
                    SharedPrefs.setIntPref(App.this, FAQ_CONTENT_VERSION, 724);
                    Logger.debug("Unzipped FAQ Content version %d", 724);
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void enableStrictMode() {
        // permitAll means no StrictMode thread checks are active, so disk or network access on the
        // main thread is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    private void installCrashHandler() {
        // The previous default handler is read before replacement and handed to
        // AnalyticsCrashHandler.
        Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = new AnalyticsCrashHandler(getAnalytics(), systemHandler);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        Fabric.with(this, new Crashlytics());
        // Routes Logger output into a Crashlytics tree, after Fabric has been initialised on the
        // line above.
        Logger.plant(new CrashlyticsLogTree());
    }

    /**
     * Otto posts a DeadEvent for any event that has no subscriber; this handler absorbs those.
     */
    @Subscribe
    public void onDeadEventReceived(DeadEvent event) {
        // Events without a subscriber are ignored.
    }

    /**
     * A one-shot step after login. The manifest argument is only type-checked, and the account
     * store is fetched from AccountManifestManager instead.
     */
    public void onDisableWifiSyncOnLogin(SyncedManifest<?> manifest) {
        if (manifest instanceof  AccountComponent) {
            AccountComponent accountManifest = AccountManifestManager.getInstance().getStore();
            if (!accountManifest.getLocalAccount().shouldDisableWifiSyncOnLogin()) {
                Logger.debug("already attempted disable wifi sync on login");
                return;
            }
            // The flag is cleared before the network conditions are checked, so the attempt is
            // made at most once even when the conditions do not hold.
            accountManifest.getLocalAccount().setShouldDisableWifiSyncOnLogin(false);

            // turn off wifi only sync once
            NetworkStatus status = getWifiSync().getLatestStatus();
            // Example: wifi-only backup on, mobile connected, wifi not connected and sync enabled
            // turns wifi-only backup off. If wifi is connected at that moment, nothing changes and
            // the chance is gone.
            if(status.backupOnWifi && status.mobileConnected && !status.wifiConnected
                    && accountManifest.getUserSettings().isSyncEnabled()) {
                Logger.debug("turning wifi only off");
                getWifiSync().setBackupOnWifi(false);
            }
        }
    }


    /**
     * Check if the App is in a state where the account is unlocked with a key
     *
     * @return boolean indicating state is unlocked
     */
    public static boolean isUnlocked() {
        return isAccountUnlocked(getAccount());
    }

    /**
     * Check if the App is in a state where the `account` is unlocked with a key
     *
     * @param account provided to perform check against
     *
     * @return boolean indicating state is unlocked
     */
    public static boolean isAccountUnlocked(AccountSession account) {
        // False when no KeyManager exists yet, when it has no key, or when the account is INITIAL
        // or LOCKED; any other state with a key counts as unlocked.
        boolean isUnlocked = false;

        KeyManager km = getKeyManager();
        if (km != null && km.getKey() != null) {
            AccountState state = account.getAccountState();
            if (state != AccountState.INITIAL
                    && state != AccountState.LOCKED) {
                isUnlocked = true;
            }
        }

        return isUnlocked;
    }
}
