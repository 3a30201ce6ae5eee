/*
 * Contract for the account settings screen: callers push account data, the username, list items,
 * loading state, premium and add-email visibility, and restore results into it.
 */
package unnamed;

import java.util.List;

public interface AccountSettingsView {

    void showAccount(PinStatusSnapshot snapshot);

    void showAccountType(PlanType type, int statusText);

    void showUsername(String username);

    void showAccountItems(List<PinStatusSnapshot> items);

    void setLoading(boolean loading);

    void setPremiumVisible(boolean visible);

    void setAddEmailVisible(boolean visible);

    void refresh();

    void showRestoreError();

    void showRestoreSuccess();

    void dismissDialog();
}
