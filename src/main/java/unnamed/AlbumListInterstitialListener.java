/*
 * Listens to a MoPub interstitial shown from the album list and ties it to one album. A click is
 * logged as an Answers custom event. Dismissal reloads the fragment's interstitial and then opens
 * the album in the media gallery. The load, failure and shown callbacks do nothing, so the album
 * is opened only after the ad is dismissed.
 */
package unnamed;

import android.content.Intent;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.galtetor.app.media.view.AlbumListFragment;
import com.galtetor.app.media.view.MediaGalleryActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class AlbumListInterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    final AlbumListFragment fragment;
    /**
     * Id of the album opened in the gallery once the ad is dismissed.
     */
    final String albumId;

    public AlbumListInterstitialListener(AlbumListFragment fragment, String albumId) {
        this.fragment = fragment;
        this.albumId = albumId;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Answers.getInstance().logCustom(new CustomEvent("ads-interstitial-click"));
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        AlbumListFragment.getInterstitial(fragment).load(); //Load the next ad

        Intent intent = MediaGalleryActivity.createIntent(fragment.getHostActivity(), albumId);
        //Open the album in the gallery
        fragment.startActivityUnlocked(intent);
    }
}
