/*
 * Func2 singleton that unboxes its Integer and Throwable arguments and returns
 * NativeAds.shouldRetryAdLoad's result, the shape Observable.retry's predicate form takes.
 */
package unnamed;

import com.galtetor.app.ads.NativeAds;
import rx.functions.Func2;

public final class NativeAdsErrorFunction implements Func2 {
  private static final NativeAdsErrorFunction INSTANCE = new NativeAdsErrorFunction();

  private NativeAdsErrorFunction() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object i, Object t) {
    return NativeAds.shouldRetryAdLoad((Integer) i, (Throwable) t);
  }
}
