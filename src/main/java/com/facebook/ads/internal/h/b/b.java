/*
 * Linear layout manager that, unless its cross-axis size is exact, sizes itself from its first
 * child and caches that size under the key h. The measurement goes through the ChildMeasurer and
 * the MeasurementCache. Smooth scrolls reuse one stored LayoutSmoothScroller, which reads f and e
 * through the static accessors. Plain scrollToPosition always applies the offset e.
 */
package com.facebook.ads.internal.h.b;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ChildMeasurer;
import unnamed.LayoutSmoothScroller;
import unnamed.MeasurementCache;

public class b extends LinearLayoutManager {

    /**
     * Size returned by the most recent child measurement, width at index 0 and height at index 1.
     */
    private int[] d;
    private final ChildMeasurer a;
    private final MeasurementCache b;
    /**
     * Cache key for measurements; -1 means results are never stored.
     */
    private int h;
    private final Context c;
    private LayoutSmoothScroller g;
    /**
     * Offset passed to scrollToPositionWithOffset, changed by m(int).
     */
    private int e = 0;
    /**
     * Speed value read by the scroller; a(double) sets it to 50 divided by the scale factor.
     */
    private float f = 50.0f;

    public b(Context context,
        ChildMeasurer measurer,
        MeasurementCache cache) {
        super(context);
        this.e = 0;
        this.c = context;
        this.a = measurer;
        this.b = cache;
        this.h = -1;
        this.g = new LayoutSmoothScroller(this, this.c);
    }

    // Accessors used by the smooth scroller.
    public static float a(b layoutManager) {
        return layoutManager.f;
    }

    public static int b(b layoutManager) {
        return layoutManager.e;
    }

    public void a(double scaleFactor) {
        // A factor of 2 gives f = 25, while 0 or a negative factor is treated as 1 and gives f =
        // 50. A new scroller is then created.
        this.f = (float) (50.0d / (scaleFactor <= 0.0d ? 1.0d : scaleFactor));
        this.g = new LayoutSmoothScroller(this, this.c);
    }

    public void a(int position) {
        this.h = position;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
        RecyclerView.State state,
        int position) {
        this.g.setTargetPosition(position);
        startSmoothScroll(this.g);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
        RecyclerView.State state,
        int widthMeasureSpec,
        int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // 1073741824 is View.MeasureSpec.EXACTLY
        if ((widthMode == 1073741824 && getOrientation() == 1) || (heightMode == 1073741824 && getOrientation() == 0)) {
            super.onMeasure(recycler, state, widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int[] measurements;
        if (this.b.contains(this.h)) {
            measurements = this.b.get(this.h);
        } else {
            measurements = new int[]{0, 0};
            int i;
            // With no items, measurements stays {0, 0} and nothing is cached.
            if (state.getItemCount() >= 1) {
                // The loop runs once, so only child 0 is measured, with UNSPECIFIED specs.
                // Horizontal layouts take the child width and add vertical padding to the child
                // height; vertical layouts do the reverse.
                for (i = 0;
                    i < 1;
                    i++) {
                    this.d = this.a.measure(recycler, i, View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    if (getOrientation() == 0) {
                        measurements[0] = measurements[0] + this.d[0];
                        if (i == 0) {
                            measurements[1] = (this.d[1] + getPaddingTop()) + getPaddingBottom();
                        }
                    } else {
                        measurements[1] = measurements[1] + this.d[1];
                        if (i == 0) {
                            measurements[0] = (this.d[0] + getPaddingLeft()) + getPaddingRight();
                        }
                    }
                }
                if (this.h != -1) {
                    this.b.put(this.h, measurements);
                }
            }
        }
        // An exact mode on either axis overrides the computed or cached size for that axis.
        if (widthMode == 1073741824) {
            measurements[0] = width;
        }
        if (heightMode == 1073741824) {
            measurements[1] = height;
        }
        setMeasuredDimension(measurements[0], measurements[1]);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPositionWithOffset(position, this.e);
    }

    public void m(int spacing) {
        this.e = spacing;
    }
}
