/*
 * Sends clicks on the done control to SecretDoorView.onDoneClick; as a ButterKnife
 * DebouncingOnClickListener it reaches doClick only for clicks not swallowed as rapid repeats.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.lockscreen.view.SecretDoorView;
import com.galtetor.app.lockscreen.view.SecretDoorView$$ViewBinder;

public class DoneClickListener2 extends DebouncingOnClickListener {
  final SecretDoorView$$ViewBinder binder;
  final SecretDoorView secretDoorView;

  public DoneClickListener2(SecretDoorView$$ViewBinder binder, SecretDoorView secretDoorView) {
    this.binder = binder;
    this.secretDoorView = secretDoorView;
  }

  @Override
  public void doClick(View view) {
    secretDoorView.onDoneClick();
  }
}
