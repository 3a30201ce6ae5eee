/*
 * Holds one picker entry: the display label and package name, plus the dialog that created it.
 */
package unnamed;

public class AppInfo {
  public final String label;
  public final String packageName;
  final AppPickerDialog owner;

  public AppInfo(AppPickerDialog picker, String label, String packageName) {
    this.owner = picker;
    this.label = label;
    this.packageName = packageName;
  }
}
