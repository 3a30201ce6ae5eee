/*
 * Collects and submits a support request from a form. The constructor prefills the email.
 * sendSupportRequest validates the input, then builds a ticket whose body holds the user's message
 * followed by account, storage, free-space, manifest and preference reports plus device tags, and
 * submits it through AccountsClient on an I/O scheduler. Responses and errors come back on the
 * main thread, where they record analytics, show a toast and clear the sending state through
 * SupportRequestView. checkVersionFilter separately decides whether to ask the user to upgrade.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.brivelor.safe.R;
import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class SupportRequestSender {
    private final Context context;
    private final SpaceSaver keyProvider;
    private final SupportRequestView view;
    private final AccountManager2 session;
    private final AccountsClient requestBuilder;
    private final Single<MediaManifest> primaryManifest;
    private final Single<MediaManifest> secondaryManifest;

    public SupportRequestSender(SupportRequestView view) {
        // The default wiring passes a secondary manifest only when the album kind has static
        // manifests; otherwise it passes null, which buildSupportRequest checks before adding that
        // section.
        this(App.getInstance(),
                new AccountManager2(App.getAccount()),
                view,
                App.getManifestRepo().mediaManifest(MediaManifestType.PRIMARY),
                AlbumKindResolver.getKind().hasStaticManifests() ?
                        App.getManifestRepo().mediaManifest(MediaManifestType.FAKE) : null,
                App.getBilling(),
                App.getHttpClient(),
                AccountManifestManager.getInstance().getSettings(),
                App.getAccount().getApiHost());
    }

    public SupportRequestSender(Context context,
                                AccountManager2 session,
                                SupportRequestView view,
                                Single<MediaManifest> primaryManifest,
                                Single<MediaManifest> secondaryManifest,
                                SpaceSaver keyProvider,
                                OkHttpClient client,
                                ApiClient signer,
                                String hostUrl) {
        this.view = Preconditions.checkNotNull(view);
        this.session = Preconditions.checkNotNull(session);
        this.context = Preconditions.checkNotNull(context);
        this.primaryManifest = Preconditions.checkNotNull(primaryManifest);
        this.secondaryManifest = secondaryManifest;
        this.keyProvider = Preconditions.checkNotNull(keyProvider);
        // The HTTP client, signing client and host URL are used only to build this AccountsClient.
        this.requestBuilder = new AccountsClient(client, signer, hostUrl);

        String prefilledEmail = session.getProfile().getEmail();
        // The second argument is true only when a non-empty email exists and the session is logged
        // in. An anonymous user with a saved email gets false.
        boolean prefillReadOnly = !TextUtils.isEmpty(prefilledEmail) && session.isLoggedIn();
        view.setEmailPrefill(prefilledEmail, prefillReadOnly);
    }

    public void checkVersionFilter(Context context) {
        RemoteConfigClient remote = App.getFeatureFlags();
        // Nothing happens unless the device is in the experiment and the experiment supplies
        // values.
        if (remote.isInExperiment(context, "support-version-filter", false)) {
            JSONObject expValues = remote.getExperimentValues(context, "support-version-filter");
            if (expValues != null) {
                // A missing key yields -1, which never triggers the prompt. Example: a min-version
                // of 800 prompts, while 724 or 700 does not.
                int minAllowedSupportVersion = expValues.optInt("min-version", -1);
                // Ask for an upgrade when this build is older than the configured minimum.
                if (724 < minAllowedSupportVersion) {
                    view.showUpgradePrompt();
                }
            }
        }
    }

    /**
     * Every call first posts view.setSending(true) to the main thread. An email failing
     * Patterns.EMAIL_ADDRESS or a short message ends here with its own view update; otherwise the
     * ticket is submitted. The email must be non-null, because Matcher rejects null.
     */
    public void sendSupportRequest(String email, String message) {
        AppExecutors.runOnMainThread(() -> showSending());

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Set error state to indicate an invalid user input.
            AppExecutors.runOnMainThread(() -> showInvalidEmail());
            return;
        }

        // TextUtils.isEmpty covers null, so a null message stops here instead of throwing. A
        // message like "help me", at 7 characters, is also rejected.
        if (TextUtils.isEmpty(message) || message.length() < 10) {
            AppExecutors.runOnMainThread(() -> showMessageTooShort());
            return;
        }

        // buildSupportRequest is evaluated as an argument on the calling thread before subscribeOn
        // applies, so report building, including the blocking manifest reads, happens there. Only
        // the submission itself runs on the I/O scheduler.
        requestBuilder.submitTicket(buildSupportRequest(email, message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponse((Response) response), error -> onError((Throwable) error));
    }

    void showSending() {
        view.setSending(true);
    }

    void showInvalidEmail() {
        view.setEmailInvalid(true);
        view.setSending(false);
    }

    void showMessageTooShort() {
        view.setMessageTooShort(true);
        view.setSending(false);
    }

    void onResponse(Response response) {
        App.getAnalytics().track("SEND_SUPPORT_REQUEST", "code", response.code());
        // Only 201 counts as success: it records that a request was sent, shows the success toast
        // and closes the form. Any other code, such as 400 or 500, shows the error toast and
        // leaves the form open.
        if (response.code() == 201) {
            SharedPrefs.recordSupportRequestSent(context);
            Toast.makeText(context, context.getString(R.string.support_sent), Toast.LENGTH_LONG).show();
            view.close();
        } else {
            Toast.makeText(context, context.getString(R.string.support_error), Toast.LENGTH_LONG).show();
        }
        // Sending is cleared in both cases, so the form stays usable after a failed attempt.
        view.setSending(false);
    }

    void onError(Throwable error) {
        // Runs for any error in the submit stream. The exception message goes to analytics and the
        // form stays open.
        App.getAnalytics().track("SEND_SUPPORT_REQUEST_FAILED", "exception", error.getMessage());
        Toast.makeText(context, context.getString(R.string.support_error), Toast.LENGTH_LONG).show();
        view.setSending(false);
    }

    private SupportTicket buildSupportRequest(String email, String message) {
        // The body is the message, then account info, storage directories, free space, the primary
        // manifest report, the optional secondary manifest report and preferences, each preceded
        // by appendSection's separator.
        StringBuilder bodyBuilder = new StringBuilder(message);
        appendSection(bodyBuilder, accountInfo());
        appendSection(bodyBuilder, existingDirectoriesInfo());
        appendSection(bodyBuilder, freeSpaceInfo());
        appendSection(bodyBuilder, "Primary Manifest");
        // toBlocking().value() waits for the manifest Single to emit, so this blocks the current
        // thread until the manifest is available.
        appendSection(bodyBuilder, ReportBuilder.buildStorageReport(primaryManifest.toBlocking().value(), keyProvider));
        if (secondaryManifest != null) {
            appendSection(bodyBuilder, "Secondary Manifest");
            appendSection(bodyBuilder, ReportBuilder.buildStorageReport(secondaryManifest.toBlocking().value(), keyProvider));
        }
        appendSection(bodyBuilder, ReportBuilder.buildPreferencesReport());

        // Example: a 120-character message gives a 50-character subject, while a 30-character
        // message is used whole.
        String subject = message.length() > 50 ? message.substring(0, 50) : message;
        TicketBuilder ticketBuilder = new TicketBuilder(email)
                .subject(subject)
                .body(bodyBuilder.toString());

        ticketBuilder.addLabeledTag("model", Build.MODEL);
        ticketBuilder.addLabeledTag("device", Build.DEVICE);
        ticketBuilder.addLabeledTag("firmware", Build.VERSION.RELEASE);
        ticketBuilder.addLabeledTag("app_version", "7.7.2");
        ticketBuilder.addLabeledTag("app_name", context.getPackageName());
        ticketBuilder.addLabeledTag("uuid", DeviceUtils.getDeviceDescription(context));
        ticketBuilder.addLabeledTag("os", "android");

        try {
            // getISO3Language throws MissingResourceException when no three-letter code exists.
            // The ticket is then built without this tag.
            ticketBuilder.addLabeledTag("device-language", Locale.getDefault().getISO3Language());
        } catch (Exception e) {
            Timber.e(e, "Cloud not find 3 letter ISO lang");
        }

        return ticketBuilder.build();
    }

    private StringBuilder appendSection(StringBuilder builder, String section) {
        // Each section is preceded by a blank line, a line of '=' characters and another blank
        // line, and is followed by two newlines.
        return builder.append("\n\n================\n\n").append(section).append("\n\n");
    }

    private String accountInfo() {
        StringBuilder builder = new StringBuilder();

        builder.append("Account information \n");

        builder.append("Login status: ");
        if (session.isLoggedIn()) {
            builder.append("Logged in\n");
        } else {
            builder.append("Not logged in (Anonymous)\n");
        }

        // SUPPORTED_ABIS exists from API 21 and lists the preferred ABI first; older releases only
        // provide CPU_ABI.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.append("Architecture: ").append(Build.SUPPORTED_ABIS[0]).append("\n");
        } else {
            builder.append("Architecture: ").append(Build.CPU_ABI).append("\n");
        }
        builder.append("Tracking ID: ").append(session.getTrackingId()).append("\n");
        builder.append("App ID: ").append(session.getAppId()).append("\n");
        builder.append("Private Cloud quota: ").append(session.getCloudQuota()).append("\n");

        builder.append("Install Date: ");
        // A NullPointerException while reading the signup date is replaced by placeholder text, so
        // the report is still built.
        try {
            builder.append(SharedPrefs.getSignupDate(context));
        } catch (NullPointerException e) {
            builder.append("No install date on record...");
        }
        builder.append("\n\n");

        return builder.toString();
    }

    /**
     * Reports each top-level external-storage entry whose name contains ".galtetor", with sizes
     * and a tree. listFiles returns null when the directory can't be listed; the section then
     * holds only its header.
     */
    private String existingDirectoriesInfo() {
        File externalStorage = Environment.getExternalStorageDirectory();
        File externalManifestFile = MediaManifestType.PRIMARY.getManifestFile();
        FilenameFilter filter = (dir, name) -> name.contains(".galtetor");

        StringBuilder builder = new StringBuilder();
        builder.append("Existing Acme dirs:\n\n");

        File[] existingDirs = externalStorage.listFiles(filter);
        if (existingDirs != null) {
            for (File existingDir : existingDirs) {
                builder.append("Path: ").append(existingDir.getAbsolutePath()).append("\n");
                // This size comes from the single primary manifest file, so it repeats unchanged
                // for every listed directory.
                builder.append("Primary Manifest size: ")
                        .append(FileUtils.formatBinarySize(externalManifestFile.length()))
                        .append("\n");
                builder.append("Folder size: ")
                        .append(FileUtils.formatBinarySize(FileUtils.directorySize(existingDir)))
                        .append("\n");
                builder.append("Directory Structure: \n")
                        .append(ReportBuilder.buildTree(existingDir, 0, DirectoryDisplayOptions.SUPPORT_REPORT))
                        .append("\n\n");
            }
        }
        builder.append('\n');

        return builder.toString();
    }

    private String freeSpaceInfo() {
        StorageStats stats = StorageStats.forExternalStorage();
        // A null StorageStats means there is no external storage. Both outcomes end with a blank
        // line.
        return stats == null ?
                "No External storage\n\n" :
                "Free space on device: " + FileUtils.formatBinarySize(stats.availableBytes) + "\n\n";
    }
}
