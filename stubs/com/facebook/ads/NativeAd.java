// Stand-in for the native-ad SDK's NativeAd (ads are not rebuilt): a load never fills and is
// reported through the listener's onError; an unloaded ad has no texts or images.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    /** An ad image; the stand-in never has one. */
    public static class Image {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getTitle() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Image getCoverImage() {
        return null;
    }

    public void registerView(View view) {
    }

    public static void displayImage(Image image, ImageView imageView) {
        if (image == null) {
            imageView.setImageDrawable(null);
        }
    }
}
