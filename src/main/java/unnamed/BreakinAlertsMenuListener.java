package unnamed;

import android.view.MenuItem;

import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;

/**
 * Forwards menu clicks to BreakinAlertsSettingsActivity.onMenuItemSelected and returns its boolean
 * result unchanged.
 */
public final class BreakinAlertsMenuListener implements MenuItemListener {

    private final BreakinAlertsSettingsActivity activity;

    private BreakinAlertsMenuListener(BreakinAlertsSettingsActivity activity) {
        this.activity = activity;
    }

    public static MenuItemListener create(BreakinAlertsSettingsActivity activity) {
        return new BreakinAlertsMenuListener(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onMenuItemSelected(item);
    }
}
