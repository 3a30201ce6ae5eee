/*
 * Keeps a list following its newest item when items change. Mode 1 follows only while the last
 * laid-out child ends above the bottom padding, mode 2 follows on every count change, and mode 0
 * never follows.
 */
package com.galtetor.app.base.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TranscriptLinearLayoutManager extends LinearLayoutManager {
    private int mode = 0;
    /**
     * Holds the item count seen at the last handled change, not a position.
     */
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
     * Acts only when mode is non-zero and getItemCount() differs from the last recorded value, and only then
     * is lastPosition updated. Mode 1 also requires a non-decreasing value and a passing
     * boundsHeight test.
     */
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);

        int newPosition = getItemCount();
        if (lastPosition != newPosition && mode != 0) {
            if (mode == 1) {
                // The bottom edge of the usable area, above the bottom padding.
                int contentHeight = getHeight() - getPaddingBottom();
                View last = getChildAt(getChildCount() - 1);

                // With no children the test passes, so an empty view still scrolls when the count
                // grows.
                int boundsHeight = last != null ? last.getBottom() : contentHeight;
                if (newPosition >= lastPosition && boundsHeight <= contentHeight) {
                    scrollToPosition(newPosition - 1);
                }
            } else if (mode == 2) {
                // A count going from 5 to 6 scrolls to index 5, the new last item.
                scrollToPosition(newPosition - 1);
            }

            lastPosition = newPosition;
        }
    }
}
