/*
 * Message handler for the legacy video player that reacts to a stream failure code by showing an
 * error toast and closing the activity. It reaches the activity only through a weak reference, so
 * the handler does not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galtetor.app.media.view.LegacyVideoPlayerActivity;

import java.lang.ref.WeakReference;

public class VideoPlayerHandler extends Handler {
    private WeakReference activityRef;

    public VideoPlayerHandler(LegacyVideoPlayerActivity target) {
        super();
        this.activityRef = new WeakReference(target);
    }

    @Override
    public void handleMessage(Message message) {
        LegacyVideoPlayerActivity decrypter = (LegacyVideoPlayerActivity) this.activityRef.get();
        // The activity may already be collected; then the message is dropped.
        if(decrypter == null) {
            return;
        }
        // Only what equal to -1 is acted on; any other code is ignored.
        switch(message.what) {
            case -1: {
                Logger.d("Stream was not created for proxy server!");
                decrypter.runOnUiThread(new VideoErrorToast(this, decrypter));
                decrypter.finish();
            }
        }
    }
}
