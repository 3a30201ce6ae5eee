/*
 * Builds an UnlockResult from a context, a lock type and a password.
 */
package unnamed;

import android.content.Context;

public interface LockScreenFactory {
    UnlockResult createScreen(Context context, LockType type, String password);
}
