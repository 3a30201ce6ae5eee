// Stand-in for flipboard's BottomSheetLayout (the library is not served): a frame over the
// screen's content that shows one sheet view at its bottom over a dimmed content; a tap on the
// dimmed part dismisses the sheet. State changes go to the listeners.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class BottomSheetLayout extends FrameLayout {
    public enum State {
        HIDDEN,
        PREPARING,
        PEEKED,
        EXPANDED
    }

    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    private final CopyOnWriteArrayList<OnSheetStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final View dim;
    private View sheetView;
    private State state = State.HIDDEN;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim = new View(context);
        dim.setBackgroundColor(Color.argb(128, 0, 0, 0));
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    public void showWithSheetView(View sheet) {
        if (sheetView != null) {
            removeSheet();
        }
        setState(State.PREPARING);
        sheetView = sheet;
        addView(dim, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(sheet, params);
        // Goes straight to EXPANDED, without animation and without passing through PEEKED, unlike
        // flipboard's layout, which slides the sheet up and first peeks a tall sheet.
        setState(State.EXPANDED);
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        removeSheet();
        setState(State.HIDDEN);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public State getState() {
        return state;
    }

    private void removeSheet() {
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
    }

    private void setState(State newState) {
        state = newState;
        for (OnSheetStateChangeListener listener : listeners) {
            listener.onSheetStateChanged(newState);
        }
    }
}
