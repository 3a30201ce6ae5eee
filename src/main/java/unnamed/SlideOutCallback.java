/*
 * Listener for the message bar's slide-out. It starts the bar from its rest position, then
 * detaches the bar view from its parent when the animation ends.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListener;

import android.support.v4.view.ViewCompat;

import android.view.View;

class SlideOutCallback implements ViewPropertyAnimatorListener {

    final MessageBar messageBar;

    SlideOutCallback(MessageBar messageBar) {
        this.messageBar = messageBar;
    }

    @Override
    public void onAnimationStart(View view) {
        ViewCompat.setTranslationY(messageBar.view, 0);
    }

    @Override
    public void onAnimationEnd(View view) {
        messageBar.parent.removeView(messageBar.view);
        // This flag tells show to add the view back.
        messageBar.removed = true;
    }

    @Override
    public void onAnimationCancel(View view) {}
}
