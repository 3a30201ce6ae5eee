package unnamed;

import com.galtetor.app.ads.NativeAds.AdLoadError;

public final class NativeAdLoadListener implements bez {
    final bfn ad;
    final hte subscriber;

    public NativeAdLoadListener(bfn ad, hte subscriber) {
        this.ad = ad;
        this.subscriber = subscriber;
    }

    @Override
    public void onError(bew ad, bey adError) {
        // Errors from any other ad are ignored, and an unsubscribed subscriber gets no error.
        if (ad == this.ad && !subscriber.isUnsubscribed()) {
            subscriber.onError(new AdLoadError(adError));
        }
    }

    @Override
    public void onAdLoaded(bew loadedAd) {
        // Only the matching ad is emitted, once and followed by completion, and only while the
        // subscriber is still subscribed.
        if (loadedAd == ad) {
            ad.a((bez) null);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(ad);
                subscriber.onCompleted();
            }
        }
    }

    @Override
    public void onAdClicked(bew ad) {
        // no-op
    }
}
