/*
 * Backs the app picker's list. The constructor starts an AppLoadTask on AppExecutors, and that
 * task later adds the entries on the main thread. Every notifyDataSetChanged re-sorts the entries
 * by label before the list redraws. Rows reuse an AppViewHolder kept in the view tag and load the
 * icon through Glide with a custom loader and decoder, without disk caching.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class AppListAdapter extends ArrayAdapter<AppInfo> {
  final PackageManager packageManager;
  private final AppLabelComparator comparator;
  final Intent filterIntent;
  final int filterFlags;
  final AppPickerDialog pickerDialog;

  public AppListAdapter(AppPickerDialog dialog, Context context, int textViewResourceId, final
  Intent intent, int flags) {
    super(context, textViewResourceId);
    this.pickerDialog = dialog;
    packageManager = context.getPackageManager();
    comparator = new AppLabelComparator(this);
    filterIntent = intent;
    filterFlags = flags;
    // The load is only started here, so the adapter begins empty; entries arrive later through
    // AppLoadResultTask.
    AppExecutors.execute(new AppLoadTask(this, dialog));
  }

  @Override
  public void notifyDataSetChanged() {
    // ArrayAdapter.sort calls notifyDataSetChanged itself while auto-notify is on, which would
    // re-enter this override and recurse. Auto-notify is therefore turned off around the sort and
    // turned back on afterwards, so later add calls notify again.
    super.setNotifyOnChange(false);
    super.sort(comparator);
    super.notifyDataSetChanged();
    super.setNotifyOnChange(true);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View layout;
    AppViewHolder holder;
    // A null convertView means there is no recycled row, so the row is inflated and its child
    // views are cached in a holder. Otherwise the holder stored in the tag is reused.
    if (convertView == null) {
      layout = pickerDialog.getLayoutInflater().inflate(R.layout.item_app, parent, false);
      holder = new AppViewHolder(this);
      holder.label = (TextView) layout.findViewById(R.id.label);
      holder.icon = (ImageView) layout.findViewById(R.id.image);
      layout.setTag(holder);
    } else {
      layout = convertView;
      holder = (AppViewHolder) layout.getTag();
    }

    AppInfo app = getItem(position);
    holder.label.setText(app.label);
    // If Glide rejects the request with IllegalArgumentException, the exception is swallowed and
    // the row keeps its label and whatever icon the recycled view already showed.
    try {
      Glide.with(getContext())
          .using(new UrlModelLoader<AppInfo>(app.packageName), AppInfo.class)
          .from(AppInfo.class)
          .as(Drawable.class)
          .decoder(new AppIconResourceDecoder(getContext()))
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .load(app)
          .into(holder.icon);
    } catch (IllegalArgumentException ignored) {}
    return layout;
  }
}
