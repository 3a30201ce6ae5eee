/*
 * Attached to the icon view's long press; it forwards to onLogoLongClick, which runs the dismiss
 * callback if one is set and always reports the press as consumed.
 */
package unnamed;

import android.view.View;

final class PinLongClickListener implements View.OnLongClickListener {
    private final FingerprintLockScreen container;

    private PinLongClickListener(FingerprintLockScreen container) {
        this.container = container;
    }

    public static View.OnLongClickListener create(FingerprintLockScreen container) {
        return new PinLongClickListener(container);
    }

    @Override
    public boolean onLongClick(View view) {
        return container.onLogoLongClick(view);
    }
}
