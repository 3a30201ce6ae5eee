package unnamed;

import com.galtetor.app.AppInstallReceiver;

import java.io.IOException;

public class CleanMasterCallback implements hck {
    final AppInstallReceiver receiver;
    final String referrer;

    public CleanMasterCallback(AppInstallReceiver receiver, String referrer) {
        this.receiver = receiver;
        this.referrer = referrer;
    }

    @Override
    public void onFailure(hci call, IOException e) {
        ihv.e(e, "Failed to send a Clean Master postback");
        AppInstallReceiver.logPostbackFailureFor(receiver, referrer);
    }

    @Override
    public void onResponse(hci call, heh response) throws IOException {
        // response.c() chooses between recording success and recording failure with the referrer.
        if (response.c()) {
            AppInstallReceiver.logPostbackFor(receiver);
        }
        else {
            AppInstallReceiver.logPostbackFailureFor(receiver, referrer);
        }

        // The bytes read from response.g() are discarded; any IOException from reading propagates.
        IoUtils.toByteArray(response.g());
    }
}
