/*
 * Alerts the user that break-in alerts are active. The card shows only when the account has the
 * BREAKIN_ALERTS feature and the stored preferences have alerts enabled. It is drawn accented, and
 * a click opens the break-in alert settings screen after the base click handling.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.view.View;

import com.galtetor.app.App;
import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;

public class BreakinAlertsHintCard extends CardHint {
    /**
     * The account session whose features are checked. The no-argument constructor takes it from
     * App, and the other constructor lets a caller supply one.
     */
    private final AccountSession features;

    public BreakinAlertsHintCard() {
        this(App.getAccount());
    }

    public BreakinAlertsHintCard(AccountSession session) {
        features = session;
    }

    @Override
    protected String getTitle(Context context) {
        // Quantity 1 and format argument 1 select the singular plural form with the count 1.
        return context.getResources().getQuantityString(R.plurals.breakin_alert_hint_title, 1, 1);
    }

    @Override
    protected String getSubtitle(Context context) {
        return context.getString(R.string.breakin_alert_hint_subtitle);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.hint_icon_broken_lock;
    }

    @Override
    public String getKey() {
        return "new-breakin-alerts";
    }

    @Override
    protected boolean isAccented() {
        return true;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        // Both the feature entitlement and the local preference must hold.
        return features.hasFeature(Feature.BREAKIN_ALERTS) && new BreakInAlertPrefs(context).isBreakInAlertEnabled();
    }

    @Override
    protected void onCardClick(BaseLockActivity activity, View view, HintListener listener) {
        super.onCardClick(activity, view, listener);
        activity.launchActivity(BreakinAlertsSettingsActivity.newIntent(activity));
    }
}
