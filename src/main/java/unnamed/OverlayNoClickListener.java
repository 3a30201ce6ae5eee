/*
 * Wraps the overlay's "no" click: it runs the caller's listener if there is one, then dismisses
 * the overlay, even when the listener is null.
 */
package unnamed;

import android.view.View;

class OverlayNoClickListener implements View.OnClickListener {
    final ConfirmOverlay overlay;
    final View.OnClickListener listener;

    OverlayNoClickListener(ConfirmOverlay overlay, View.OnClickListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        overlay.dismiss();
    }
}
