// Stand-in for the welcome-screen library's background view (the library is not served): fills
// itself with the blend of the current and the next page's colour.
package com.stephentuso.welcome.ui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WelcomeScreenBackgroundView extends View {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public WelcomeScreenBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int current, int next, float offset) {
        setBackgroundColor((Integer) evaluator.evaluate(offset, current, next));
    }
}
