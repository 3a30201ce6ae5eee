/*
 * An animator update listener that, on each frame, hands the shared ArgbEvaluator and the running
 * ValueAnimator to the menu's updateColors, leaving the color blending to that method. create
 * binds each instance to one menu and one evaluator.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.galtetor.app.base.widget.FloatingActionMenu;

public final class MenuColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingActionMenu menu;
    private final ArgbEvaluator evaluator;

    private MenuColorUpdateListener(FloatingActionMenu floatingActionMenu, ArgbEvaluator argbEvaluator) {
        this.menu = floatingActionMenu;
        this.evaluator = argbEvaluator;
    }

    public static ValueAnimator.AnimatorUpdateListener create(FloatingActionMenu floatingActionMenu, ArgbEvaluator argbEvaluator) {
        return new MenuColorUpdateListener(floatingActionMenu, argbEvaluator);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.menu.updateColors(this.evaluator, valueAnimator);
    }
}
