/*
 * Sends toolbar menu item clicks to BreakinAlertsSettingsActivity.onMenuItemSelected and returns
 * its answer, so the activity decides whether the toolbar treats the click as handled; create is
 * the only way to build one.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;

public final class BreakinAlertsMenuListener implements Toolbar.OnMenuItemClickListener {

    private final BreakinAlertsSettingsActivity activity;

    private BreakinAlertsMenuListener(BreakinAlertsSettingsActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener create(BreakinAlertsSettingsActivity activity) {
        return new BreakinAlertsMenuListener(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onMenuItemSelected(item);
    }
}
