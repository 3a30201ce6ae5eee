/*
 * Runs off the main thread to query the package manager for matching activities. It builds an
 * AppInfo for each one and posts the list to AppLoadResultTask on the main thread. With no filter
 * intent it lists launcher activities using flags 0; otherwise it uses the dialog's intent and
 * flags.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

class AppLoadTask implements Runnable {
  final AppListAdapter adapter;
  final AppPickerDialog dialog;

  AppLoadTask(AppListAdapter adapter, AppPickerDialog dialog) {
    this.adapter = adapter;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    Intent intent;
    int flags;
    if (adapter.filterIntent != null) {
      intent = adapter.filterIntent;
      flags = adapter.filterFlags;
    } else {
      intent = new Intent(Intent.ACTION_MAIN, null);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      flags = 0;
    }
    List<ResolveInfo> resolveInfos = adapter.packageManager.queryIntentActivities(intent, flags);
    List<AppInfo> availableApps = new ArrayList<>();
    for (ResolveInfo resolveInfo : resolveInfos) {
      String appLabel = resolveInfo.loadLabel(adapter.packageManager).toString();
      // Entries whose label contains this name are left out of the list
      if (!appLabel.toLowerCase().contains("examplevault")) {
        // queryIntentActivities returns one entry per activity, so an app with several matching
        // activities appears more than once.
        availableApps.add(new AppInfo(adapter.pickerDialog, appLabel,
            resolveInfo.activityInfo.applicationInfo.packageName));
      }
    }
    // The adapter and the dialog's views are touched only from the result task, which runs on the
    // main thread.
    AppExecutors.runOnMain(new AppLoadResultTask(this, availableApps));
  }
}
