/*
 * Sorts AppInfo entries alphabetically by label, ignoring case. The raw compare casts both
 * arguments, so only AppInfo items may be sorted with it.
 */
package unnamed;

import java.util.Comparator;

class AppLabelComparator implements Comparator {
  final AppListAdapter adapter;

  AppLabelComparator(AppListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareLabels((AppInfo) o1, (AppInfo) o2);
  }

  public int compareLabels(AppInfo app1, AppInfo app2) {
    return app1.label.compareToIgnoreCase(app2.label);
  }
}
