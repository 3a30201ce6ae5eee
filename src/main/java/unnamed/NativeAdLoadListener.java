/*
 * Turns one NativeAd's load callbacks into Rx signals for a single Subscriber. Callbacks for any
 * other ad are ignored. A load error is sent as a NativeAds$AdLoadError. A successful load emits
 * the ad and then completes.
 */
package unnamed;

import com.galtetor.app.ads.NativeAds$AdLoadError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import rx.Subscriber;

public final class NativeAdLoadListener implements AdListener {
    final NativeAd ad;
    final Subscriber subscriber;

    public NativeAdLoadListener(NativeAd ad, Subscriber subscriber) {
        this.ad = ad;
        this.subscriber = subscriber;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Once the subscriber has unsubscribed, the error is dropped and nothing is signalled.
        if (ad == this.ad && !subscriber.isUnsubscribed()) {
            subscriber.onError(new NativeAds$AdLoadError(adError));
        }
    }

    @Override
    public void onAdLoaded(Ad loadedAd) {
        if (loadedAd == ad) {
            // The listener detaches itself from the ad before emitting, so it handles at most one
            // load result.
            ad.setAdListener((AdListener) null);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(ad);
                subscriber.onCompleted();
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // no-op
    }
}
