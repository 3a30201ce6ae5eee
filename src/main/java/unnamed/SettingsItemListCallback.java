/*
 * Receives SettingsItem lists that were added, removed or selected, with one method for each kind
 * of change.
 */
package unnamed;

import java.util.List;

public interface SettingsItemListCallback {
  void onItemsAdded(List<SettingsItem> list);

  void onItemsRemoved(List<SettingsItem> list);

  void onItemsSelected(List<SettingsItem> list);
}
