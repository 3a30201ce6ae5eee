/*
 * Layout change listener that forwards every callback argument unchanged to the message bar, which
 * then starts its slide-in.
 */
package unnamed;

import android.view.View;

final class MessageBarLayoutListener implements View.OnLayoutChangeListener {

    private final MessageBar messageBar;

    private MessageBarLayoutListener(MessageBar messageBar) {
        this.messageBar = messageBar;
    }

    /**
     * The bar creates one of these and keeps it, so it can remove the exact instance it added.
     */
    public static View.OnLayoutChangeListener create(MessageBar messageBar) {
        return new MessageBarLayoutListener(messageBar);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        messageBar.onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
