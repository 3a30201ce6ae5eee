/*
 * Callback that receives the AppInfo the user tapped in an AppPickerDialog.
 */
package unnamed;

public interface AppPickListener {
  void onAppPicked(AppInfo appInfo);
}
