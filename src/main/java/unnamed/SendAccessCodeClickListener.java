/*
 * Routes clicks on the send-access-code control to PasswordResetActivity.onSendAccessCodeClick;
 * extending ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so one tap does
 * not send twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.lockscreen.view.PasswordResetActivity;
import com.galtetor.app.lockscreen.view.PasswordResetActivity$$ViewBinder;

public class SendAccessCodeClickListener extends DebouncingOnClickListener {
  final PasswordResetActivity$$ViewBinder binder;
  final PasswordResetActivity activity;

  public SendAccessCodeClickListener(PasswordResetActivity$$ViewBinder binder, PasswordResetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSendAccessCodeClick();
  }
}
