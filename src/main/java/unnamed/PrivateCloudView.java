/*
 * Screen contract the presenter drives: status lines, the space meter, switches and dialogs. The
 * byte, enable and error callbacks the presenter also calls are inherited through
 * SpaceSaveListener.
 */
package unnamed;

public interface PrivateCloudView extends SpaceSaveListener {
  void showSpaceUsed(int current, int total);

  void showAccountStatus(PlanType planType);

  void showUploadingStatus(int current);

  void showErrorDialog(long bytes, String source);

  void setPrivateCloudSwitch(boolean enabled);

  void showDownloadingStatus(int i);

  void showErrorStatus(int i);

  void setWifiOnly(boolean latestStatus);

  void showPausedStatus(int i);

  void showOffStatus(boolean latestStatus);

  void showNormalStatus();
}
