/*
 * A one-shot pre-draw callback: before the view's next draw it unregisters itself and passes host,
 * target, index and data to TransitionHost.access$9900.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TransitionHost host;
    final View view;
    final ViewState target;
    final int index;
    final Object data;

    ViewPreDrawListener(final TransitionHost host, final View view, final ViewState target, final int index, final Object data) {
        this.host = host;
        this.view = view;
        this.target = target;
        this.index = index;
        this.data = data;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so later frames do not call it again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        TransitionHost.access$9900(host, target, index, data);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
