/*
 * Forwards long presses on the logo to SecretDoorView.onLongClickLogo, whose return value decides
 * whether Android treats the press as consumed and skips the following click.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.lockscreen.view.SecretDoorView;
import com.galtetor.app.lockscreen.view.SecretDoorView$$ViewBinder;

public class LogoLongClickListener implements View.OnLongClickListener {
  final SecretDoorView$$ViewBinder binder;
  final SecretDoorView secretDoorView;

  public LogoLongClickListener(SecretDoorView$$ViewBinder binder, SecretDoorView secretDoorView) {
    this.binder = binder;
    this.secretDoorView = secretDoorView;
  }

  @Override
  public boolean onLongClick(View view) {
    return secretDoorView.onLongClickLogo();
  }
}
