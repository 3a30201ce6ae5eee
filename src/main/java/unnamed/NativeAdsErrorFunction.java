package unnamed;

import com.galtetor.app.ads.NativeAds;

public final class NativeAdsErrorFunction implements huc {
  private static final NativeAdsErrorFunction INSTANCE = new NativeAdsErrorFunction();

  private NativeAdsErrorFunction() {
  }

  public static huc getInstance() {
    return INSTANCE;
  }

  /**
   * The arguments must be an Integer and a Throwable; NativeAds.shouldRetryAdLoad decides the
   * result.
   */
  @Override public Object a(Object i, Object t) {
    return NativeAds.shouldRetryAdLoad((Integer) i, (Throwable) t);
  }
}
