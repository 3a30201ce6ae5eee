/*
 * Contract for the break-in alerts screen: callers set its switch, flag and camera states, show
 * messages and toggle loading.
 */
package unnamed;

public interface BreakinAlertsView {

    void showMessage(String message);

    void setAlertEnabled(boolean status, int result);

    void setCameraEnabled(boolean status);

    void setNotifyEnabled(boolean status, int result);

    void setSwitchChecked(boolean status);

    void setFlagChecked(boolean status);

    void showLoading();

    void hideLoading();
}
