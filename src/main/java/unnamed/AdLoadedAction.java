/*
 * Success handler for the popup ad subscription, bound to one loader. It casts each emitted item
 * to a native ad and hands it to that loader.
 */
package unnamed;

import com.facebook.ads.NativeAd;

import rx.functions.Action1;

final class AdLoadedAction implements Action1 {

    private final PopupAdLoader loader;

    private AdLoadedAction(PopupAdLoader loader) {
        this.loader = loader;
    }

    public static Action1 create(PopupAdLoader loader) {
        return new AdLoadedAction(loader);
    }

    @Override
    public void call(Object o) {
        loader.onAdLoaded((NativeAd) o);
    }
}
