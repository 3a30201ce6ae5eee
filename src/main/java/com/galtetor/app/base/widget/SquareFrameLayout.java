/*
 * A frame layout that measures itself and its children as a square. Both dimensions become exactly
 * the width offered by the parent, or exactly the height when the square attribute is false. The
 * attribute defaults to true, including when the layout is built from code without attributes.
 */
package com.galtetor.app.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galtetor.app.R;

public class SquareFrameLayout extends FrameLayout {

    /**
     * True means the offered width sets the side; false means the offered height does.
     */
    private boolean square;

    public SquareFrameLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout);
            // Reads index 0 of the SquareFrameLayout styleable; when the attribute is absent it
            // gives true.
            square = ta.getBoolean(0, true);
            ta.recycle();
        } else {
            square = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec;
        if (square) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            spec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        } else {
            int height  = View.MeasureSpec.getSize(heightMeasureSpec);
            spec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }

        // The same exact spec goes to both axes: offered 300 wide and 500 high with square true,
        // the layout measures 300 by 300.
        super.onMeasure(spec, spec);
    }
}
