/*
 * Runnable that calls ContactSupportActivity.submitSupportRequest when run. It is built through
 * create, because the constructor is private.
 */
package unnamed;

import com.galtetor.app.help.view.ContactSupportActivity;

public final class ContactSupportRunnable implements Runnable {
  private final ContactSupportActivity activity;

  private ContactSupportRunnable(ContactSupportActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ContactSupportActivity activity) {
    return new ContactSupportRunnable(activity);
  }

  @Override
  public void run() {
    activity.submitSupportRequest();
  }
}
