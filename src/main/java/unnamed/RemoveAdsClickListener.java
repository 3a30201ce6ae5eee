/*
 * Click handler for the popup's remove-ads button. It launches the default upsell screen through
 * the activity, tagged with the remove_ads source string.
 */
package unnamed;

import android.view.View;

final class RemoveAdsClickListener implements View.OnClickListener {

    private final BaseLockActivity activity;

    private RemoveAdsClickListener(BaseLockActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseLockActivity activity) {
        return new RemoveAdsClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "remove_ads"));
    }
}
