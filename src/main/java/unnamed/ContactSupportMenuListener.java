package unnamed;

import android.view.MenuItem;

import com.galtetor.app.help.view.ContactSupportActivity;

/**
 * Forwards menu clicks to the activity. The handled flag is whatever handleMenuItemClick returns.
 */
public final class ContactSupportMenuListener implements aqf {
  private final ContactSupportActivity activity;

  private ContactSupportMenuListener(ContactSupportActivity activity) {
    this.activity = activity;
  }

  public static aqf create(ContactSupportActivity activity) {
    return new ContactSupportMenuListener(activity);
  }

  @Override
  public boolean a(MenuItem item) {
    return activity.handleMenuItemClick(item);
  }
}
