package unnamed;

import com.facebook.ads.Ad;

/**
 * Receives start, stop and dismiss notifications for an Ad instance.
 */
interface AdStateCallback {
    void onStart(Ad ad);
    void onStop(Ad ad);
    void onDismiss(Ad ad);
}
