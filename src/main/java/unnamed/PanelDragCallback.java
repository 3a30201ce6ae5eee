/*
 * Drag rules for the sliding panel. Only the content view can be dragged, and only horizontally
 * between 0 and its width. On release it settles at 0 or at its full width, and position changes
 * drive the scrim alpha and the listener.
 */
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class PanelDragCallback extends ViewDragHelper.Callback {

    final SlidingPanel panel;

    PanelDragCallback(SlidingPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child.getId() == panel.content.getId();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int diff) {
        return panel.clamp(left, 0, panel.content.getWidth());
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return panel.content.getWidth();
    }

    @Override
    public void onViewReleased(View releasedChild, float xVel, float yVel) {
        int right = 0;
        int deltaX = releasedChild.getLeft();
        // The threshold is 40% of the width: a 1000 px content is sent to full width when dragged
        // past 400 px, or when flung right.
        int bounds = (int) (panel.content.getWidth() * 0.4f);

        // A vertical speed over 5 marks the gesture as vertical, so it does not count as a
        // rightward fling.
        boolean verticalSwipe = Math.abs(yVel) > 5.f;

        // Any leftward velocity leaves right at 0, so the content settles back at the start.
        if (xVel > 0) {
            if ((Math.abs(xVel) > 5.f && !verticalSwipe) || deltaX > bounds) {
                right = panel.content.getWidth();
            }
        } else if (xVel == 0 && deltaX > bounds) {
            right = panel.content.getWidth();
        }

        // Settling continues frame by frame through the panel's computeScroll, which the
        // invalidate triggers.
        panel.dragHelper.settleCapturedViewAt(right, releasedChild.getTop());
        panel.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // The offset runs from 1 at left 0 to 0 at full width: a width of 1000 and a left of 250
        // give 0.75.
        float offset = 1.0f - (float) left / panel.content.getWidth();
        panel.setScrimAlpha(offset);
        if (panel.listener != null) {
            panel.listener.onPanelSlide(offset, left);
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
        // State 0 is the idle state; a panel that comes to rest away from 0 is reported as closed.
        if (state == 0) {
            if (panel.content.getLeft() != 0) {
                if (panel.listener != null) {
                    panel.listener.onPanelClosed();
                }
            }
        }
    }
}
