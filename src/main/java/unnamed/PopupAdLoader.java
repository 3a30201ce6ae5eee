/*
 * Loads a native ad for one of two placements and shows it in a dialog over the activity. loadAd
 * subscribes to the ad request through the activity's lifecycle transformer. A loaded ad reaches
 * onAdLoaded through its success handler and is bound into a popup with a description and a
 * remove-ads button. Errors go to logAdLoadError, which reports only some codes. Analytics events
 * record load, view and click.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.ads.NativeAds;
import com.galtetor.app.ads.NativeAds$AdLoadError;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class PopupAdLoader {

    private final int textResId;
    private final BaseLockActivity activity;
    private final String placementId;

    public PopupAdLoader(BaseLockActivity activity, int textResId, boolean usePrimaryPlacement) {
        this.activity = activity;
        this.textResId = textResId;

        if (usePrimaryPlacement) {
            placementId = "YOUR_PLACEMENT_ID_1";
        } else {
            placementId = "YOUR_PLACEMENT_ID_2";
        }
    }

    public void loadAd() {
        // Results pass through the activity's lifecycle transformer before they reach the success
        // and error handlers.
        NativeAds.loadAd(activity, placementId)
                .compose(activity.bindToLifecycle())
                .subscribe(AdLoadedAction.create(this), AdLoadErrorAction.getInstance());
    }

    void onAdLoaded(NativeAd nativeAd) {
        showPopup(activity, nativeAd, textResId);
    }

    private static void showPopup(final BaseLockActivity activity, final NativeAd nativeAd, int textResId) {
        // No parent is given because the dialog hosts the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_ad, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        NativeAds.bindAd(nativeAd, view, R.id.ad_media_layout, R.id.ad_image, R.id.ad_text, R.id.ad_button, R.id.ad_icon);

        ((TextView) ButterKnife.findById(view, R.id.ad_description)).setText(textResId);
        // Clicks on the ad are tracked through the shared click action.
        nativeAd.setAdListener(NativeAds.toAdListener(AdClickAction.getInstance()));

        ((Button)ButterKnife.findById(view, R.id.remove_ads_button)).setOnClickListener(RemoveAdsClickListener.create(activity));

        dialog.show();

        App.getAnalytics().track("POPUP_AD_LOADED");
        App.getAnalytics().track("POPUP_AD_VIEW");
    }

    static void logAdLoadError(Throwable throwable) {
        // Any other throwable carries no ad error and is dropped.
        if (!(throwable instanceof NativeAds$AdLoadError)) {
            return;
        }
        AdError error = ((NativeAds$AdLoadError) throwable).error;

        // Only codes 2000 and 2001 are tracked, each with its code and message; any other code
        // falls through and is ignored.
        switch (error.getErrorCode()) {
            case 2000:
            case 2001:
                Map<String, Object> data = new HashMap<>();
                data.put("error-code", error.getErrorCode());
                data.put("error-msg", error.getErrorMessage());
                App.getAnalytics().track("POPUP_AD_ERROR", data);
        }
    }
}
