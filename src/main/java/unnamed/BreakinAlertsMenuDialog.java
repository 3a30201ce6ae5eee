/*
 * Dialog whose options menu uses the break-in alerts activity's menu inflater, so
 * menu_breakin_alerts is inflated in that activity's context. Every menu selection goes through
 * onOptionsItemSelected, where cancel and home close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.galtetor.app.R;
import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;

public class BreakinAlertsMenuDialog extends Dialog {
  final BreakinAlertsSettingsActivity activity;

  public BreakinAlertsMenuDialog(BreakinAlertsSettingsActivity activity, Context context, int themeResId) {
    super(context, themeResId);
    this.activity = activity;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    activity.getMenuInflater().inflate(R.menu.menu_breakin_alerts, menu);
    return true;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    // Sends every menu item through the same switch, so the close handling lives in one place.
    return onOptionsItemSelected(item);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.fp_dialog_cancel:
      case android.R.id.home:
        dismiss();
        return true;
      default:
        // Any other item falls through to Dialog's default handling, which reports it as not
        // handled.
        return super.onOptionsItemSelected(item);
    }
  }
}
