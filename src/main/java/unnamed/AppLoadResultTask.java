/*
 * Delivers the loaded app list on the main thread. It adds each entry to the adapter, shows the
 * list in place of the loading spinner and ends with one notify, which also sorts the entries.
 */
package unnamed;

import android.view.View;

import java.util.List;

class AppLoadResultTask implements Runnable {
  final List apps;
  final AppLoadTask loadTask;

  AppLoadResultTask(AppLoadTask loadTask, List apps) {
    this.loadTask = loadTask;
    this.apps = apps;
  }

  @Override
  public void run() {
    for (AppInfo app : (List<AppInfo>) apps) {
      loadTask.adapter.add(app);
    }
    loadTask.adapter.pickerDialog.listView.setVisibility(View.VISIBLE);
    loadTask.adapter.pickerDialog.loadingSpinner.setVisibility(View.GONE);
    loadTask.adapter.notifyDataSetChanged();
  }
}
