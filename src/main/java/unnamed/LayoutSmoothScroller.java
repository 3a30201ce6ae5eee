package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.ads.internal.h.b.b;

/**
 * Smooth scroller of the ad carousel's layout manager: its speed is the manager's milliseconds
 * per inch, and the target item stops at the start edge plus the manager's offset.
 */
public class LayoutSmoothScroller extends LinearSmoothScroller {
    private final b layoutManager;

    public LayoutSmoothScroller(b layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return b.a(layoutManager) / displayMetrics.densityDpi;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        return super.calculateDxToMakeVisible(view, SNAP_TO_START) + b.b(layoutManager);
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        return super.calculateDyToMakeVisible(view, SNAP_TO_START) + b.b(layoutManager);
    }
}
