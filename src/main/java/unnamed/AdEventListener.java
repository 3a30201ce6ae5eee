/*
 * Reports banner ads shown in the media viewer to Answers analytics. A successful load logs a view
 * event and a click logs a click event. Failures, expansions and collapses log nothing. The
 * adapter handed to the constructor is only stored.
 */
package unnamed;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class AdEventListener implements MoPubView.BannerAdListener {
    final MediaViewerPagerAdapter adapter;

    public AdEventListener(MediaViewerPagerAdapter mediaViewerPagerAdapter) {
        this.adapter = mediaViewerPagerAdapter;
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        // Fires once for each banner load, so repeated reloads each count as a separate view.
        Answers.getInstance().logCustom(new CustomEvent("ads-mediaviewer-view"));
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        Answers.getInstance().logCustom(new CustomEvent("ads-mediaviewer-click"));
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
    }
}
