/*
 * Display contract that the lock screen settings logic drives. It holds state setters for the
 * screen's title, icon and switches, and calls that present lock type or string choices or a
 * chosen type or container view, and that dismiss dialogs or reset the screen.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;

public interface LockScreenSettingsView {
  void setEnabledState(boolean toggled);

  void showItems(LockType[] options, int selected);

  void showDetails();

  void showChooser();

  void showTitle(String title);

  void showItem(LockType type);

  void showContainer(View view, BaseLockScreenContainer container);

  void setTitleRes(int title);

  void setVisibleState(boolean available);

  void setIconRes(int icon);

  void refreshState();

  void showOptions(String[] listItems, String title);

  void dismissDialog();

  void setChecked(boolean hapticFeedbackEnabled);

  void setHapticEnabled(boolean enabled);

  void setHidden(boolean disguiseApps);

  void reset();
}
