package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Client for the account endpoints. Every request is signed with the app id and private key and
 * carries the app version header.
 */
public class AccountApiClient {
    private final String host;
    private final String appId;
    private final PrivateKey privateKey;
    private final String appVersion;
    private final String operatingSystem;
    private final Locale locale;
    private final OkHttpClient httpClient;
    private final String authUrl;
    private final String loginUrl;
    private final String signupUrl;
    private final String signupV3Url;
    private final String redeemUrl;
    private final String keyUrl;
    private final String codeUrl;
    private final String cancelPurchaseUrl;

    private String authToken;

    /**
     * @param appId The app id used to sign requests
     * @param privateKey The private key used to sign requests
     * @param appVersion The app version sent with every request
     * @param operatingSystem The platform name sent on sign-up
     * @param locale The locale whose language is sent on sign-up
     */
    public AccountApiClient(String appId, PrivateKey privateKey,
                            String appVersion, String operatingSystem, Locale locale) {
        //noinspection ConstantConditions
        this(null, appId, privateKey, appVersion, operatingSystem, locale);
    }

    /**
     * @param authToken The auth token sent with authenticated requests
     * @param appId The app id used to sign requests
     * @param privateKey The private key used to sign requests
     * @param appVersion The app version sent with every request
     * @param operatingSystem The platform name sent on sign-up
     * @param locale The locale whose language is sent on sign-up
     */
    public AccountApiClient(String authToken, String appId, PrivateKey privateKey,
                            String appVersion, String operatingSystem, Locale locale) {
        this("https://accounts.lockbox.example", authToken, appId, privateKey,
                appVersion, operatingSystem, locale);
    }

    public AccountApiClient(String host,
                            String authToken,
                            String appId,
                            PrivateKey privateKey,
                            String appVersion,
                            String operatingSystem,
                            Locale locale) {
        // Every argument except the auth token must be non-null.
        this.host = Preconditions.checkNotNull(host, "host");

        this.authToken = authToken; // Don't null-check as you may have a null authToken for a bit
        this.appId = Preconditions.checkNotNull(appId, "appId");
        this.privateKey = Preconditions.checkNotNull(privateKey, "privateKey");
        this.appVersion = Preconditions.checkNotNull(appVersion, "appVersion");
        this.operatingSystem = Preconditions.checkNotNull(operatingSystem, "operatingSystem");
        this.locale = Preconditions.checkNotNull(locale, "locale");
        this.httpClient = App.getHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        this.authUrl = host + "/account/auth/";
        this.loginUrl = host + "/account/login/";
        this.signupUrl = host + "/signup/";
        this.signupV3Url = host + "/signup/v3/";
        // Built from signupUrl, so it becomes host + "/signup/redeem/".
        this.redeemUrl = signupUrl + "redeem/";
        this.keyUrl = host + "/key/";
        this.codeUrl = host + "/code/";
        this.cancelPurchaseUrl = host + "/account/purchase/cancelled/";
    }

    public void setAuthToken(String authToken) {
        // Rejects null, so once a token is set it cannot be cleared here.
        this.authToken = Preconditions.checkNotNull(authToken, "authToken");
    }

    /**
     * @param publicKey The public key for the current device
     * @param email An email address, at least resembling a valid email address
     * @param deviceId The id of the current device
     * @param deviceDescription A short description of the current device
     * @return {@link TrackingResponse} parsed from the server reply
     */
    public Observable<TrackingResponse> signUp(
            PublicKey publicKey,
            String email,
            String deviceId,
            String deviceDescription) {
        Preconditions.checkNotNull(email, "email");
        // matches() tests the whole string: at least one character, "@", then at least one
        // character. "a@b" passes and "@b" fails.
        Preconditions.checkArgument(email.matches(".+@.+"), "email must at least resemble an email address");
        Preconditions.checkNotNull(deviceId, "deviceId");
        Preconditions.checkNotNull(deviceDescription, "deviceDescription");

        Request r = buildRequest(signupUrl)
                .post(new FormBody.Builder()
                        .add("email", email)
                        .add("app", appId)
                        .add("device", deviceId)
                        .add("bundle", "com.lockbox.documents")
                        .add("description", deviceDescription)
                        .add("key", PemEncoder.toPem(publicKey))
                        .add("lang", locale.getLanguage())
                        .add("os", operatingSystem)
                        .build())
                .build();

        return ApiCall.observe(httpClient, r)
                .flatMap(new StatusCodeFilter(202))
                .flatMap(ResponseParser.forType(TrackingResponse.class));
    }

    /**
     * @param accessCode A non-null access code
     * @param clientVersion Int version code for this client
     * @param skippedVerify Whether the user skipped verification
     * @param trial A trial status
     * @param trialStart A trial start timestamp
     * @return An AuthCredentials object parsed from the server reply
     */
    public Observable<AuthCredentials> redeemAccessCode(String accessCode,
                                                 int clientVersion,
                                                 boolean skippedVerify,
                                                 TrialStatus trial,
                                                 long trialStart) {
        Preconditions.checkNotNull(accessCode, "accessCode");

        FormBody.Builder form = new FormBody.Builder()
                .add("app", appId)
                .add("code", accessCode)
                .add("client_version", String.valueOf(clientVersion))
                .add("skipped_verify", skippedVerify ? "1" : "0");

        // Trial fields are sent only once a trial has started; the value is the ordinal, e.g.
        // IN_PROGRESS is sent as "2".
        if (trial != TrialStatus.NOT_STARTED) {
            form.add("trial", String.valueOf(trial.ordinal()));
            form.add("trial_start", String.valueOf(trialStart));
        }

        FormBody b = form.build();

        Request r = buildRequest(signupUrl)
                .put(b)
                .build();

        return ApiCall.observe(httpClient, r)
                .flatMap(new StatusCodeFilter(200))
                .flatMap(ResponseParser.forType(AuthCredentials.class));
    }

    /**
     * @param canceled Whether the purchase was canceled rather than failed
     * @throws IOException
     * @throws ApiException
     */
    public void cancelPurchase(boolean canceled) throws IOException, ApiException {
        String reason = canceled ? "canceled" : "failed";
        Request r = buildRequest(cancelPurchaseUrl)
                .post(new FormBody.Builder()
                        .add("reason", reason)
                        .build())
                .build(authToken);

        // Synchronous. Any status other than 200 throws ApiException.
        checkResponse(r, 200);
    }

    private ApiRequestBuilder buildRequest(String url) {
        // A new signer is built per request from the current app id and private key.
        ApiClient signer = new ApiClient(appId, privateKey);
        return new ApiRequestBuilder(signer)
                .url(url)
                .header("X-KS-Version", appVersion);
    }

    private void checkResponse(Request r, int requiredStatusCode) throws IOException, ApiException {
        // The body is read only when the status fails, and it is closed on every path by the
        // finally block.
        Response response = httpClient.newCall(r).execute();
        try {
            logResponse(r, response);
            if (response.code() != requiredStatusCode) {
                // Don't even get the string values unless we're going to use them.
                String content = response.body().string();
                throw new ApiException(response.code(), content);
            }
        } finally {
            response.body().close();
        }
    }

    /**
     * Intentionally does nothing.
     */
    static void logResponse(Request r, Response response) {
    }
}
