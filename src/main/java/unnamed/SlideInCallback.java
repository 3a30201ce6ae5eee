package unnamed;

import android.view.View;

/**
 * Places the bar one view-height below its resting spot at the start and at 0 at the end.
 */
class SlideInCallback implements ViewTransitionListener {

    final MessageBar messageBar;

    SlideInCallback(MessageBar messageBar) {
        this.messageBar = messageBar;
    }

    @Override
    public void onAnimationStart(View view) {
        // Starting fully off-screen means the slide is the same whether or not the view was
        // already visible.
        ViewPositionHelper.setTranslationY(messageBar.view, (float) messageBar.view.getHeight());
    }

    @Override
    public void onAnimationEnd(View view) {
        ViewPositionHelper.setTranslationY(messageBar.view, 0);
    }

    @Override
    public void onAnimationCancel(View view) {}
}
