package unnamed;

import com.facebook.ads.Ad;

/**
 * Single-method callback that is given an Ad.
 */
public interface AdStateHandler {
    void handle(Ad ad);
}
