/*
 * Base for a lock-screen input widget: subclasses supply the view, lock type, size and refresh,
 * while this class holds the shared listener and enabled flag, starting with a no-op listener so
 * callers never need a null check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

public abstract class AuthInputView {

    public AuthListener listener;
    public boolean enabled = true;

    protected final Context context;
    protected final boolean secure;

    public AuthInputView(Context context, boolean secure, ViewGroup parent) {
        this.context = context;
        this.secure = secure;
        this.listener = new NoOpAuthListener();
    }

    /**
     * Refreshes the subclass first, so onReset runs after the input has been redrawn.
     */
    public void reset() {
        refresh();
        listener.onReset();
    }

    public abstract View getView();
    public abstract LockType getType();
    public abstract Point getSize();
    public abstract void refresh();

    /**
     * Passing null installs a no-op listener, but only allocates one when the current listener
     * isn't already a no-op.
     */
    public void setListener(AuthListener listener) {
        if (listener != null) {
            this.listener = listener;
        } else if (!(this.listener instanceof NoOpAuthListener)) {
            this.listener = new NoOpAuthListener();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
