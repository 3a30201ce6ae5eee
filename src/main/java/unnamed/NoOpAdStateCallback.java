/*
 * AdStateCallback that ignores start, stop and dismiss notifications alike.
 */
package unnamed;

import com.facebook.ads.Ad;

class NoOpAdStateCallback implements AdStateCallback {
    @Override
    public void onStop(Ad ad) {
    }

    @Override
    public void onStart(Ad ad) {
    }

    @Override
    public void onDismiss(Ad ad) {
    }
}
