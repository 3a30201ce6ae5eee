/*
 * Flag listener that also takes a LockType to show, a view with its lock screen container, and a
 * reset request.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;

public interface LockScreenCallback extends FlagListener {
  void showItem(LockType item);

  void showContainer(View view, BaseLockScreenContainer container);

  void reset();
}
