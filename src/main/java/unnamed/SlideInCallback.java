/*
 * Listener for the message bar's slide-in. It places the bar one view height below its rest
 * position when the animation starts and pins it at 0 when it ends; cancel does nothing.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListener;

import android.support.v4.view.ViewCompat;

import android.view.View;

class SlideInCallback implements ViewPropertyAnimatorListener {

    final MessageBar messageBar;

    SlideInCallback(MessageBar messageBar) {
        this.messageBar = messageBar;
    }

    @Override
    public void onAnimationStart(View view) {
        ViewCompat.setTranslationY(messageBar.view, (float) messageBar.view.getHeight());
    }

    @Override
    public void onAnimationEnd(View view) {
        ViewCompat.setTranslationY(messageBar.view, 0);
    }

    @Override
    public void onAnimationCancel(View view) {}
}
