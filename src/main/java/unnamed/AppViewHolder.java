/*
 * Caches a picker row's label and icon views so recycled rows skip the findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
  public TextView label;
  public ImageView icon;
  final AppListAdapter adapter;

  AppViewHolder(AppListAdapter adapter) {
    this.adapter = adapter;
  }
}
