/*
 * Frame layout that lets the user drag its content view horizontally; a drag helper and its
 * callback handle capture, clamping and settling. The callback calls back into clamp,
 * setScrimAlpha and the listener, and computeScroll keeps a settle animation running frame by
 * frame. A scrim fades with the drag, and it is either the content itself or a separate view added
 * here. canSlide gates all touch handling.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewGroupCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galtetor.app.R;

public class SlidingPanel extends FrameLayout {

    PanelListener listener;
    final View content;
    final ViewDragHelper dragHelper;
    private final View scrim;
    private boolean canSlide = true;

    public SlidingPanel(Context context, View content, boolean fadeContent) {
        super(context);
        this.content = content;

        // This is 400 dp per second converted to pixels: a density of 2 gives 800.
        final float minVel = 400 * getResources().getDisplayMetrics().density;
        dragHelper = ViewDragHelper.create(this, 0.5f, new PanelDragCallback(this));
        dragHelper.setMinVelocity(minVel);
        // Edge flag 1 is the left edge.
        dragHelper.setEdgeTrackingEnabled(1);

        // Touch events are not split among the children.
        ViewGroupCompat.setMotionEventSplittingEnabled(this, false);

        // Either the content itself fades while sliding, or a separate scrim view does
        if (fadeContent) {
            scrim = content;
        } else {
            scrim = new View(context);
            scrim.setId(android.R.id.empty);
            scrim.setBackgroundColor(getResources().getColor(R.color.scrim));
            scrim.setAlpha(1f);
            addView(scrim);
        }
    }

    public void setCanSlide(boolean canSlide) {
        // Drops any gesture being tracked before the flag changes.
        dragHelper.cancel();
        this.canSlide = canSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (canSlide) {
            try {
                result = dragHelper.shouldInterceptTouchEvent(ev);
            } catch (Exception ignored) {}
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (canSlide) {
            try {
                dragHelper.processTouchEvent(event);
                result = true;
            } catch (Exception ignored) {}
        }
        return result;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling returns true while the content is still moving, so another frame is
        // scheduled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    final void setScrimAlpha(float alpha) {
        // The alpha is used as is: 1 when the content is at 0, and 0 at full width.
        scrim.setAlpha(1.0f * alpha + 0.0f);
    }

    final int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
