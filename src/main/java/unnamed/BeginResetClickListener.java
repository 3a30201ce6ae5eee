/*
 * Routes clicks on the begin-reset control to PasswordResetActivity.onBeginResetClick; extending
 * ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so one
 * tap does not start the reset twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.lockscreen.view.PasswordResetActivity;
import com.galtetor.app.lockscreen.view.PasswordResetActivity$$ViewBinder;

public class BeginResetClickListener extends DebouncingOnClickListener {
  final PasswordResetActivity$$ViewBinder binder;
  final PasswordResetActivity activity;

  public BeginResetClickListener(PasswordResetActivity$$ViewBinder binder, PasswordResetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBeginResetClick();
  }
}
