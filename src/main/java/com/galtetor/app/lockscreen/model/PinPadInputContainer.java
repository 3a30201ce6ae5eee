/*
 * Provides a PIN keypad as an AuthInputView. The constructor inflates the pad layout, binds its
 * keys, registers this object as their click listener and adds a long press on backspace. Each
 * press updates enteredPin and reports to the inherited listener: onStart when the entry is empty,
 * onError with the new text after a digit, onFinish after backspace and onFailure with the trimmed
 * entry on accept. lastClickedView remembers the last pressed key so getSize can report its centre
 * on screen; refresh clears both.
 */
package com.galtetor.app.lockscreen.model;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.galtetor.app.R;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.AuthInputView;
import unnamed.PinPadLongClickListener;
import unnamed.LockType;

public class PinPadInputContainer extends AuthInputView implements View.OnClickListener {
    @Bind(R.id.key_backspace) View mBackspaceButton;
    @Bind(R.id.key_accept) View mSubmitButton;
    @Bind({R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
            R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_accept, R.id.key_0, R.id.key_backspace}) List<View> mButtons;

    private String enteredPin = "";
    private View containerView;
    private View lastClickedView;

    public PinPadInputContainer(Context context, boolean secureScreen, ViewGroup root) {
        super(context, secureScreen, root);

        // attachToRoot is false, so root only supplies layout parameters; callers obtain the pad
        // through getView and add it themselves.
        containerView = LayoutInflater.from(context).inflate(R.layout.view_pinpad, root, false);
        // The whole pad stands in as the last clicked view so getSize has something to measure
        // before any key is pressed.
        lastClickedView = containerView;
        ButterKnife.bind(this, containerView);

        for (View but : mButtons) {
            but.setOnClickListener(this);
            // A null background is passed for every key, including accept and backspace, only when
            // the screen is not secure and hidden touches are requested.
            if (!secureScreen && App.getMediaSync().isHideTouches()) {
                DisplayUtils.setBackground(but, null);
            }
        }

        if (secureScreen) {
            // INVISIBLE keeps the accept key's slot in the grid, so the other keys do not shift
            // when it is hidden.
            mSubmitButton.setVisibility(View.VISIBLE);
        } else {
            mSubmitButton.setVisibility(View.INVISIBLE);
        }

        mBackspaceButton.setOnLongClickListener(PinPadLongClickListener.create(this));
    }

    /**
     * Returning true consumes the long press, so releasing it does not also trigger the backspace
     * click.
     */
    public boolean onBackspaceLongClick(View v) {
        listener.onReset();
        return true;
    }

    @Override public View getView() {
        return containerView;
    }

    /**
     * Example: a key at screen position (100, 400) that is 60 wide and 80 high yields (130, 440).
     */
    @Override public Point getSize() {
        int[] coords = new int[2];
        lastClickedView.getLocationOnScreen(coords);
        int centerX = coords[0] + lastClickedView.getWidth() / 2;
        int centerY = coords[1] + lastClickedView.getHeight() / 2;

        return new Point(centerX, centerY);
    }

    @Override public void refresh() {
        enteredPin = "";
        lastClickedView = containerView;
    }

    @Override public LockType getType() {
        return LockType.PIN;
    }

    @Override public void onClick(View view) {
        // A disabled pad ignores presses entirely, leaving both the entry and lastClickedView
        // unchanged.
        if (!enabled) {
            return;
        }
        lastClickedView = view;

        try {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        } catch (IllegalArgumentException e) {
            // Haptic feedback failures are ignored
        }

        // onStart fires whenever the entry is empty before this press, including a backspace or
        // accept on an empty entry.
        if(TextUtils.isEmpty(enteredPin)) {
            listener.onStart();
        }
        switch (view.getId()) {
            case R.id.key_backspace:
                // Backspace on an empty entry keeps it empty; "12" becomes "1".
                enteredPin = enteredPin.isEmpty() ? "" : enteredPin.substring(0, enteredPin.length() - 1);
                listener.onFinish();
                break;
            case R.id.key_accept:
                listener.onFailure(enteredPin.trim());
                break;
            default:
                // Only digit keys reach this branch, because accept and backspace have their own
                // cases.
                enteredPin += getButtonDigit(view);
                listener.onError(String.valueOf(enteredPin));
        }
    }

    /**
     * The 'd' fallback is never reached from onClick, which routes only digit keys here.
     */
    private char getButtonDigit(View button) {
        switch (button.getId()) {
            case R.id.key_1: return '1';
            case R.id.key_2: return '2';
            case R.id.key_3: return '3';
            case R.id.key_4: return '4';
            case R.id.key_5: return '5';
            case R.id.key_6: return '6';
            case R.id.key_7: return '7';
            case R.id.key_8: return '8';
            case R.id.key_9: return '9';
            case R.id.key_0: return '0';
            default: return 'd';
        }
    }
}
