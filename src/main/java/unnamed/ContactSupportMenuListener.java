/*
 * Toolbar menu listener that hands each clicked item to
 * ContactSupportActivity.handleMenuItemClick. The activity's return value tells the toolbar
 * whether the click was consumed.
 */
package unnamed;

import android.view.MenuItem;

import com.galtetor.app.help.view.ContactSupportActivity;
import android.support.v7.widget.Toolbar;

public final class ContactSupportMenuListener implements Toolbar.OnMenuItemClickListener {
  private final ContactSupportActivity activity;

  private ContactSupportMenuListener(ContactSupportActivity activity) {
    this.activity = activity;
  }

  public static Toolbar.OnMenuItemClickListener create(ContactSupportActivity activity) {
    return new ContactSupportMenuListener(activity);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return activity.handleMenuItemClick(item);
  }
}
