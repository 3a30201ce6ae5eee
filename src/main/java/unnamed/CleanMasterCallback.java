package unnamed;

import com.galtetor.app.AppInstallReceiver;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import timber.log.Timber;

public class CleanMasterCallback implements Callback {
    final AppInstallReceiver receiver;
    final String referrer;

    public CleanMasterCallback(AppInstallReceiver receiver, String referrer) {
        this.receiver = receiver;
        this.referrer = referrer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Timber.e(e, "Failed to send a Clean Master postback");
        AppInstallReceiver.onPostbackFailed(receiver, referrer);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // response.isSuccessful() chooses between recording success and recording failure with the referrer.
        if (response.isSuccessful()) {
            AppInstallReceiver.onPostbackSent(receiver);
        }
        else {
            AppInstallReceiver.onPostbackFailed(receiver, referrer);
        }

        // The bytes read from response.body() are discarded; any IOException from reading propagates.
        IoUtils.toByteArray(response.body().byteStream());
    }
}
