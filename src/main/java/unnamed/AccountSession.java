/*
 * Holds one account's session and the calls that change it, reading and writing through the
 * AccountComponent's local account, user settings and features. Requests go through API clients
 * signed with the local private key. Rx chains check each response with ResponseCheckFunction,
 * send failures to handleAuthError or handleAccessCodeError, and send successes to callbacks that
 * update the local account, some of them queued on the component first. Most checks read the local
 * account's state (VERIFIED, LOCKED, INITIAL) fresh on each call. clearAccount wipes stored
 * account preferences and component data together.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.endpoints.account.AuthenticatedAccountApi;
import com.galtetor.core.endpoints.account.SignupApi;
import com.galtetor.core.security.KeyManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import rx.Completable;
import rx.functions.Func1;
import timber.log.Timber;

public class AccountSession {
  /**
   * Joins signData's fields, one per line.
   */
  private static final Joiner NEWLINE_JOINER = Joiner.withSeparator("\n").withNullText("");

  private final Context context;

  private final AccountComponent accountComponent;

  /**
   * Both clients come from providers that call back into createSignupApi and
   * createAuthenticatedAccountApi, so they use the app id, key and auth token current when the
   * provider runs.
   */
  private final Memoized<SignupApi> signupApi = Memoized.of(SignupApiProvider.create(this));
  private final Memoized<AuthenticatedAccountApi> authenticatedAccountApi = Memoized.of(AccountApiProvider.create(this));

  /**
   * Sent as the platform value with login and account API requests.
   */
  private final String platform = "android";

  /**
   * Custom accounts host, filled from the "api-host" preference the first time createAccountApi
   * finds one; stays null while none is stored.
   */
  private String apiHost = null;
  private final Locale locale;

  public AccountSession(Context context, AccountComponent accountComponent) {
    this.context = context;
    // Locale is captured once here; later configuration changes do not reach getLocale or the API
    // clients built with it.
    locale = this.context.getResources().getConfiguration().locale;
    this.accountComponent = accountComponent;
  }

  SignupApi createSignupApi() {
    return new SignupApi(App.getHttpClient(), new ApiClient(getAppId(), getLocalPrivateKey()));
  }

  AuthenticatedAccountApi createAuthenticatedAccountApi() {
    // The auth token is read at creation, so a client built before authentication carries whatever
    // token was held then.
    return new AuthenticatedAccountApi(new ApiClient(getAppId(), getLocalPrivateKey()), getLocalAccount().getAuthToken());
  }

  public SignupApi getSignupApi() {
    return signupApi.get();
  }

  public Locale getLocale() {
    return locale;
  }

  public boolean showsAds() {
    // Ads are shown unless NO_ADS passes hasFeature, album-kind gate included.
    return !hasFeature(Feature.NO_ADS);
  }

  public EmailAddress getPrimaryEmail() {
    // The first entry of the component's email list is taken as primary.
    return accountComponent.getEmailList().get(0);
  }

  public String getEmail() {
    return getPrimaryEmail().getEmail();
  }

  public String getTrackingId() {
    return getLocalAccount().getAccountTrackingId();
  }

  public String getAppId() {
    return getLocalAccount().getAppId();
  }

  public String getAuthToken() {
    return getLocalAccount().getAuthToken();
  }

  public PublicKey getLocalPublicKey() {
    return getLocalAccount().getLocalPublicKey();
  }

  public PrivateKey getLocalPrivateKey() {
    return getLocalAccount().getLocalPrivateKey();
  }

  public PublicKey getAccountPublicKey() {
    return getLocalAccount().getAccountPublicKey();
  }

  public PlanType getPlanType() {
    return accountComponent.getAccountFeatures().getPlan();
  }

  /**
   * The account's type as a number: the server code of its plan (see PlanType). The ad rules
   * (AdConfig, AdConfig2) compare it with their fixed type codes.
   */
  public int getAccountType() {
    return getPlanType().code();
  }

  public AccountState getAccountState() {
    return getLocalAccount().getState();
  }

  public boolean hasFeature(Feature feature) {
    // The current album kind can veto a feature before the account's own features are consulted,
    // so this returns false even for a feature the plan includes.
    if (!AlbumKindResolver.getKind().canUseFeature(feature)) return false;
    return accountComponent.getAccountFeatures().hasFeature(feature);
  }

  public int getLimit() {
    return accountComponent.getAccountFeatures().getLimit();
  }

  public TrialStatus getTrialStatus() {
    return accountComponent.getAccountFeatures().getTrialStatus();
  }

  public boolean isSkippedAccountCreation() {
    return getLocalAccount().isSkippedAccountCreation();
  }

  public Completable authenticateWithCode(final String authCode) {
    // Authenticated means VERIFIED or LOCKED; otherwise the Completable fails and no request is
    // sent.
    if (!isAuthenticated()) {
      return Completable.error(new IllegalStateException("Can't call authenticateWithCode when not logged in"));
    } else {
      // Order matters: the check turns a non-successful response into ApiException so doOnError
      // sees it, and onAuthenticated runs only for a checked success, storing the body as token,
      // setting VERIFIED and clearing the pending-login flag.
      return authenticatedAccountApi.get().authenticateAccessCode(getAppId(), authCode)
          .map(responseTransformer())
          .doOnError(AuthErrorHandler.create(this))
          .doOnNext(AuthResponseHandler.create(this)).toCompletable();
    }
  }

  void handleAuthError(Throwable throwable) {
    // Network and timeout IOExceptions go unreported; any ApiException is logged to Crashlytics,
    // and a 451 status also triggers logout through handleApiException.
    reportIoError(throwable);
    if (throwable instanceof ApiException) {
      Crashlytics.logException(throwable);
    }
    handleApiException(throwable);
  }

  void onAuthenticated(Response<String> authCredentials) {
    accountComponent.getLocalAccount().setAuthToken(authCredentials.body());
    accountComponent.getLocalAccount().setState(AccountState.VERIFIED);
    clearVerifiedFlag();
  }

  public Completable requestAccessCode(int authMethod) {
    // Unlike logIn, nothing is stored on success; only failures are acted on.
    return authenticatedAccountApi.get().requestAccessCode(getAppId(), authMethod)
        .map(responseTransformer())
        .doOnError(AccessCodeErrorHandler.create(this))
        .toCompletable();
  }

  /**
   * Same handling as handleAuthError, reached from requestAccessCode failures.
   */
  void handleAccessCodeError(Throwable throwable) {
    reportIoError(throwable);
    if (throwable instanceof ApiException) {
      Crashlytics.logException(throwable);
    }
    handleApiException(throwable);
  }

  public LocalAccount getLocalAccount() {
    return accountComponent.getLocalAccount();
  }

  public UserSettings getUserSettings() {
    return accountComponent.getUserSettings();
  }

  @Deprecated
  public Completable signUp(final String email) {
    final LocalAccount localAccount = accountComponent.getLocalAccount();
    // The result is not applied inline: onSignupResult queues SignupRunnable on the component,
    // which later stores the email and tracking id and sets PENDING_SIGNUP.
    return createAccountApi()
        .signUp(localAccount.getLocalPublicKey(), email, localAccount.getDeviceId(), Build.MODEL)
        .doOnError(IoErrorHandler.create())
        .doOnNext(SignupResultHandler.create(this, email))
        .toCompletable();
  }

  void onSignupResult(String email, TrackingResponse trackingResponse) {
    accountComponent.enqueue(SignupRunnable.create(this, email, trackingResponse));
  }

  void applySignup(String email, TrackingResponse trackingResponse) {
    accountComponent.getUserSettings().setAccountEmail(email);
    accountComponent.getLocalAccount().setAccountTrackingId(trackingResponse.getTrackingId());
    accountComponent.getLocalAccount().setPendingAction(PendingAction.PENDING_SIGNUP);
  }

  @Deprecated
  public Completable redeemAccessCode(final String code) {
    final LocalAccount localAccount = accountComponent.getLocalAccount();
    // Trial start goes out in seconds, e.g. 90000 ms becomes 90; failures are passed to
    // reportIoError through ErrorLogger2.
    return createAccountApi()
        .redeemAccessCode(code, 724, localAccount.isSkippedAccountCreation(), getTrialStatus(), TimeUnit.MILLISECONDS.toSeconds(getTrialStartMillis()))
        .doOnError(ErrorLogger2.create())
        .doOnNext(ConsumerBinding.create(this, localAccount))
        .toCompletable();
  }

  void onVerified(LocalAccount localAccount, AuthCredentials authCredentials) {
    // Queued on the component rather than applied in place; VerifiedRunnable stores the
    // credentials and sets VERIFIED.
    accountComponent.enqueue(VerifiedRunnable.create(localAccount, authCredentials));
  }

  public Completable logIn(String email) {
    // An already verified account gets Completable.complete() and no request is sent.
    if (isVerified()) {
      return Completable.complete();
    } else {
      final LocalAccount localAccount = accountComponent.getLocalAccount();
      // The skip flag and email are written before the request, so they stay changed even if it
      // fails; AccessCodeSuccessHandler sets PENDING_LOGIN only on success.
      localAccount.setSkippedAccountCreation(false);
      accountComponent.getUserSettings().setAccountEmail(email);
      // The local public key travels PEM-encoded, with the device id, model and the captured
      // locale's language.
      return getSignupApi()
          .requestAccessCode(getAppId(), PemEncoder.toPem(localAccount.getLocalPublicKey()),
              localAccount.getDeviceId(), email, "com.example.documents", Build.MODEL, getLocale().getLanguage(), platform)
          .doOnError(LoginErrorHandler.create())
          .doOnNext(AccessCodeSuccessHandler.create(localAccount))
          .toCompletable();
    }
  }

  /**
   * Sets up the account synchronously from credentials and token; each failure path decides
   * whether stored account data is kept, then rethrows.
   */
  public void login(String credentials, String token) {
    try {
      // Errors from this first call are ignored; it is called again after setup
      try {
        App.getInstance().initKeyManager();
      } catch (Exception ignored) {
      }
      accountComponent.getLocalAccount().setupAsync(credentials, token);
      App.getInstance().initKeyManager();
      App.getInstance().finishStartup();
      App.getAnalytics().track("ACCOUNT_STATE_VERIFIED");
    } catch (IllegalStateException e) {
      // IllegalStateException and ApiException both wipe the stored account before rethrowing; API
      // failures also record their status code.
      clearAccount();
      throw e;
    } catch (ApiException e) {
      App.getAnalytics().track("SYS_ACCOUNT_API_ERROR", "code", e.getStatusCode());
      clearAccount();
      throw e;
    } catch (KeyManager.KeyReader.AuthenticationRequiredException e) {
      // A locked account keeps its data and only logs the lock; any other key-authentication
      // failure is treated as the wrong account and wiped.
      if (getAccountState() == AccountState.LOCKED) {
        App.getAnalytics().track("SYS_ACCOUNT_LOCK", "from", "access_code_key_handler");
      } else {
        App.getAnalytics().track("SYS_WRONG_ACCOUNT");
        clearAccount();
      }
      throw e;
    }
    try {
      // Waits at most 5 seconds for queued tasks, then as long for the account log's first sync,
      // which brings the account's addresses; an interrupt ends the wait without being rethrown.
      accountComponent.awaitTasks(5, TimeUnit.SECONDS);
      accountComponent.awaitSync(5, TimeUnit.SECONDS);
    } catch (InterruptedException ignored) {
    }
  }

  public void cancelPurchase(boolean finalCancellation) {
    // Does nothing unless VERIFIED.
    if (isVerified()) {
      // Up to three attempts; stops at the first success
      for (int i = 0; i < 3; i++) {
        try {
          createAccountApi().cancelPurchase(finalCancellation);
          break;
        } catch (ApiException e) {
          // Server errors go straight to the next attempt without logging; other API errors are
          // logged with the attempt number and passed to handleApiException, IO errors are
          // reported, and the loop still moves on in both cases.
          if (e.isServerError()) {
            continue;
          }
          Timber.w(e, "API error reporting cancelled purchase (%d of 3)", i + 1);
          handleApiException(e);
        } catch (IOException e) {
          reportIoError(e);
        }
      }
    }
  }

  public boolean canSync() {
    UserSettings userSettings = accountComponent.getUserSettings();
    AccountFeatures accountFeatures = accountComponent.getAccountFeatures();
    // All five must hold; a limit of 0 alone disables sync even when SYNC is present.
    return isVerified()
        && userSettings.isNotificationsOn()
        && userSettings.isSyncEnabled()
        && accountFeatures.hasFeature(Feature.SYNC)
        && accountFeatures.getLimit() > 0;
  }

  public boolean isNotificationsOn() {
    return accountComponent.getUserSettings().isNotificationsOn();
  }

  public void setNotificationsOn(boolean notificationsOn) {
    accountComponent.getUserSettings().setNotificationsOnAsync(notificationsOn);
  }

  public boolean isSyncEnabled() {
    return accountComponent.getUserSettings().isSyncEnabled();
  }

  public void setSyncEnabled(boolean syncEnabled) {
    accountComponent.getUserSettings().setSyncEnabledAsync(syncEnabled);
  }

  public boolean isAuthenticated() {
    AccountState state = accountComponent.getLocalAccount().getState();
    // LOCKED counts as authenticated here, unlike isVerified.
    return state == AccountState.VERIFIED || state == AccountState.LOCKED;
  }

  /**
   * Drops a signed-in account that the server no longer accepts; true when there was one to drop.
   */
  public boolean refresh() {
    if (!isAuthenticated()) {
      return false;
    }
    clearAccount();
    return true;
  }

  public boolean isVerified() {
    return accountComponent.getLocalAccount().getState() == AccountState.VERIFIED;
  }

  public boolean isLocked() {
    return accountComponent.getLocalAccount().getState() == AccountState.LOCKED;
  }

  public boolean isUnverified() {
    // Anything but VERIFIED, so a LOCKED account is also unverified.
    return accountComponent.getLocalAccount().getState() != AccountState.VERIFIED;
  }

  public boolean isPendingLogin() {
    return accountComponent.getLocalAccount().isPendingLogin();
  }

  private void setPendingLogin(boolean pendingLogin) {
    accountComponent.getLocalAccount().setPendingLogin(pendingLogin);
  }

  public boolean needsAttention() {
    // A pending login whose account creation was skipped does not need attention.
    return isLocked() ||
        (isPendingLogin() && !isSkippedAccountCreation());
  }

  /**
   * The album list's add button is offered while nothing about the account needs the user first
   * (a locked account or an unfinished login, see needsAttention).
   */
  public boolean isFabEnabled() {
    return !needsAttention();
  }

  private void clearVerifiedFlag() {
    // Writes only when the flag is set.
    if (isPendingLogin()) {
      setPendingLogin(false);
    }
  }

  public boolean isInitial() {
    return getAccountState() == AccountState.INITIAL;
  }

  public void clearAccount() {
    // Preferences go first, then component data; the install record is written last.
    clearAccountPreferences();
    accountComponent.clearAll();
    SharedPrefs.recordInstall(context, true);
  }

  private void clearAccountPreferences() {
    // The "api-host" key is not among those removed, so a custom host survives clearing.
    context.getSharedPreferences("com.brivelor.safe.accounts", Context.MODE_PRIVATE)
        .edit()
        .remove("auth-token")
        .remove("application-id")
        .remove("private-key")
        .remove("public-key")
        .remove("skipped-account-creation")
        .remove("account-email")
        .remove("account-tracking-id")
        .remove("account-created-on-device")
        .remove("account-feature-packs")
        .remove("account-public-key")
        .remove("account-features-available")
        .remove("trial-days")
        .remove("trial-hard-dismissed")
        .remove("trial-soft-dismissed")
        .remove("trial-start-timestamp")
        .remove("trial-status")
        .apply();
  }

  public PublicKey fetchPublicKey() {
    try {
      // Blocks until the first response arrives; a non-successful response returns null without
      // touching the stored key.
      Response<byte[]> response = authenticatedAccountApi.get().getPublicKey().toBlocking().first();
      if (!response.isSuccessful()) {
        return null;
      } else {
        // The body is DER; its key bytes are parsed into an RSA spec, and the resulting key is
        // saved on the local account before returning.
        DerReader reader = new DerReader(response.body());
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(new RsaPublicKeyParser(reader.getKeyBytes()).getKeySpec());
        accountComponent.getLocalAccount().setAccountPublicKey(publicKey);
        return publicKey;
      }
    } catch (IOException e) {
      // Every caught error ends in null; only IO errors are also reported.
      Timber.e(e, "IO error retrieving the account-public-key");
      reportIoError(e);
    } catch (InvalidKeySpecException e) {
      Timber.e(e, "Invalid key spec");
    } catch (NoSuchAlgorithmException e) {
      Timber.e(e, "RSA isn't supported");
    }
    return null;
  }

  public byte[] decryptBlob(byte[] encryptData) throws ApiException, IOException {
    try {
      // Blocking call; a non-successful response becomes ApiException and is caught just below, so
      // it too is logged, checked for 451 and rethrown. IOExceptions pass through unhandled.
      Response<byte[]> response = authenticatedAccountApi.get().decryptData(encryptData).toBlocking().first();
      if (response.isSuccessful()) {
        return response.body();
      } else {
        throw new ApiException(response.code(), response.message());
      }
    } catch (ApiException e) {
      Timber.e(e, "API error decrypting blob");
      handleApiException(e);
      throw e;
    }
  }

  public boolean isPaying() {
    return accountComponent.getAccountFeatures().isPaying();
  }

  public long getTrialStartMillis() {
    return accountComponent.getAccountFeatures().getTrialStartMillis();
  }

  public void refreshAccount() {
    // Runs on AppExecutors; LogoutRunnable calls resetAccountState, which ends the trial and
    // records the downgrade.
    AppExecutors.execute(LogoutRunnable.create(this));
  }

  void resetAccountState() {
    // Ends the trial fully, unlike resetAccountStateLocal, which uses endTrialSoft.
    accountComponent.getAccountFeatures().endTrial();
    SharedPrefs.recordUpsellDowngrade(App.getInstance());
  }

  public void refreshAccountAsync() {
    AppExecutors.execute(ResetRunnable.create(this));
  }

  void resetAccountStateLocal() {
    accountComponent.getAccountFeatures().endTrialSoft();
    SharedPrefs.recordUpsellDowngrade(App.getInstance());
  }

  public String signData(String account, String data) {
    // Returns null unless VERIFIED.
    if (isVerified()) {
      // Newline-joined fields signed with the local private key, returned as Base64
      String payload = NEWLINE_JOINER.join(account, data, getAppId(), getAuthToken(), null);
      // The UTF-8 bytes of the joined payload are signed with SHA256withRSA.
      byte[] sig = sign(payload.getBytes(StandardCharsets.UTF_8));
      return new String(Base64.encode(sig, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
    return null;
  }

  private byte[] sign(byte[] payload) {
    try {
      Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initSign(getLocalPrivateKey());
      signature.update(payload);
      return signature.sign();
    } catch (InvalidKeyException | NoSuchAlgorithmException | SignatureException e) {
      // Checked crypto errors become unchecked, so a bad key surfaces as RuntimeException to
      // signData's caller.
      throw new RuntimeException(e);
    }
  }

  public int getRetryCount() {
    return accountComponent.getUserSettings().getRetryCount();
  }

  private AccountApiClient createAccountApi() {
    // Builds a new client on every call with the current private key.
    return createAccountApi(accountComponent.getLocalAccount().getLocalPrivateKey());
  }

  /** The accounts host: the custom one when set, else the default. */
  public String getApiHost() {
    // Until createAccountApi has cached a host, this reads the preference on each call.
    return apiHost != null ? apiHost : getApiHost("https://accounts.example");
  }

  /** The "api-host" account setting when present, else the caller's own default. */
  public static String getApiHost(String defaultHost) {
    return App.getInstance().getSharedPreferences("com.brivelor.safe.accounts", Context.MODE_PRIVATE).getString("api-host", defaultHost);
  }

  private AccountApiClient createAccountApi(PrivateKey privateKey) {
    String versionHeader = App.getVersionHeader();
    String authToken = accountComponent.getLocalAccount().getAuthToken();
    AccountApiClient accountApi;
    // Filled from preferences only while still null; once a stored host is found it is kept for
    // this session's later clients even if the preference changes.
    if (apiHost == null) {
      apiHost = getApiHost(null);
    }
    if (apiHost == null) {
      Timber.d("Using default API host");
      accountApi = new AccountApiClient(getAppId(), privateKey, versionHeader, platform, locale);
    } else {
      Timber.d("Setting api host to: %s", apiHost);
      accountApi = new AccountApiClient(apiHost, null, getAppId(), privateKey, versionHeader, platform, locale);
    }
    // A client built before login carries no token.
    if (authToken != null) {
      accountApi.setAuthToken(authToken);
    }
    return accountApi;
  }

  private void handleApiException(Throwable throwable) {
    if (throwable instanceof ApiException) {
      Timber.w(throwable, "ApiException");
      ApiException apiException = (ApiException) throwable;
      // Status 451 triggers a logout through AccountManifestManager; other statuses are only
      // logged.
      if (apiException.getStatusCode() == 451) {
        AccountManifestManager.getInstance().handleLogout();
      }
    }
  }

  static void reportIoError(Throwable throwable) {
    // Only IOExceptions that are neither network errors nor timeouts reach Crashlytics; a timeout,
    // for example, is dropped.
    if (throwable != null && throwable instanceof IOException && !Stacktraces.isNetworkError((IOException) throwable) && !Stacktraces.isTimeout((IOException) throwable)) {
      Crashlytics.logException(throwable);
    }
  }

  private static <T> Func1<Response<T>, Response<T>> responseTransformer() {
    // One shared checker: successful responses pass unchanged, others throw ApiException with
    // their code and message.
    return ResponseCheckFunction.create();
  }
}
