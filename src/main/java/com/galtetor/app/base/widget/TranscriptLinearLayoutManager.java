package com.galtetor.app.base.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TranscriptLinearLayoutManager extends LinearLayoutManager {
    private int mode = 0;
    private int lastPosition = 0;

    public TranscriptLinearLayoutManager(Context context) {
        super(context);
    }

    public TranscriptLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TranscriptLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Acts only when mode is non-zero and F() differs from the last recorded value, and only then
     * is lastPosition updated. Mode 1 also requires a non-decreasing value and a passing
     * boundsHeight test.
     */
    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);

        int newPosition = F();
        if (lastPosition != newPosition && mode != 0) {
            if (mode == 1) {
                int contentHeight = z() - D();
                View last = i(v() - 1);

                int boundsHeight = last != null ? last.getBottom() : contentHeight;
                if (newPosition >= lastPosition && boundsHeight <= contentHeight) {
                    e(newPosition - 1);
                }
            } else if (mode == 2) {
                e(newPosition - 1);
            }

            lastPosition = newPosition;
        }
    }
}
