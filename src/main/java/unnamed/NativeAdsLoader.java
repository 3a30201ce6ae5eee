/*
 * OnSubscribe that calls NativeAds.requestAd with the stored context and placement each time a
 * subscriber arrives. That subscriber receives the outcome. Creating the object sends no request.
 */
package unnamed;

import android.content.Context;

import com.galtetor.app.ads.NativeAds;
import rx.Observable;
import rx.Subscriber;

public final class NativeAdsLoader implements Observable.OnSubscribe {
  private final Context context;

  private final String placement;

  private NativeAdsLoader(Context context, String placement) {
    this.context = context;
    this.placement = placement;
  }

  public static Observable.OnSubscribe create(Context context, String placement) {
    return new NativeAdsLoader(context, placement);
  }

  @Override public void call(Object subscriber) {
    NativeAds.requestAd(context, placement, (Subscriber) subscriber);
  }
}
