// Stand-in for MoPub's banner view (ads are not rebuilt): an empty frame whose ad never fills,
// reported through the listener's onBannerFailed.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private BannerAdListener bannerAdListener;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; no ad is ever requested with it, unlike MoPub's view.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    /**
     * Ignored; MoPub's view uses this flag to request test ads.
     */
    public void setTesting(boolean testing) {
    }

    /** No ad server here: every load ends in NO_FILL, delivered on the main thread. */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    adFailed(MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public void setAdContentView(View view) {
        removeAllViews();
        addView(view);
    }

    protected void adLoaded() {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerLoaded(this);
        }
    }

    protected void adFailed(MoPubErrorCode errorCode) {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerFailed(this, errorCode);
        }
    }

    protected void adClicked() {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerClicked(this);
        }
    }
}
