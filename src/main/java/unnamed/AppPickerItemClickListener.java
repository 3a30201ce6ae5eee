/*
 * Forwards a list tap to the AppPickListener. The entry is read from the dialog's adapter at the
 * tapped position, so it matches the sorted order on screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class AppPickerItemClickListener implements AdapterView.OnItemClickListener {
  final AppPickerDialog dialog;
  final AppPickListener listener;

  AppPickerItemClickListener(AppPickerDialog dialog, AppPickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    listener.onAppPicked((AppInfo) dialog.adapter.getItem(position));
  }
}
