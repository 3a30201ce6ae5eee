/*
 * Butterknife debounced click handler that calls HelpActivity.contactSupport. It also keeps the
 * view binder that created it.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.help.view.HelpActivity;
import com.galtetor.app.help.view.HelpActivity$$ViewBinder;

public class HelpContactClickListener extends DebouncingOnClickListener {
  final HelpActivity$$ViewBinder binder;

  final HelpActivity activity;

  public HelpContactClickListener(HelpActivity$$ViewBinder binder, HelpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.contactSupport();
  }
}
