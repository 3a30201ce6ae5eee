/*
 * Ad listener that ignores errors and load events and reacts only to clicks, passing the clicked
 * ad to the Func1 given at construction and discarding its return value.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import rx.functions.Func1;

public final class NativeAdClickListener implements AdListener {
    final Func1 onClick;

    public NativeAdClickListener(Func1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // no-op
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // no-op
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClick.call(ad);
    }
}
