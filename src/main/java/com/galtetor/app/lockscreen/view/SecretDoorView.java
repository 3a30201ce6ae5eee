package com.galtetor.app.lockscreen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.galtetor.app.R;

import unnamed.PinCreateCallback;
import unnamed.FingerprintLockScreen;
import unnamed.LockType;
import unnamed.Preconditions;

/**
 * Hosts a FingerprintLockScreen that stays hidden until the logo is long-pressed.
 */
public class SecretDoorView {
    private LockType model;

    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.logo)
    ImageView mLogo;
    @Bind(R.id.done)
    Button mDone;

    private FingerprintLockScreen doorContent;
    private PinCreateCallback listener;

    private View rootView;

    public SecretDoorView(Context context, LockType model) {
        // Inflated with no parent, so the caller attaches it via getView().
        rootView = LayoutInflater.from(context).inflate(R.layout.view_secret_door_screen, null, false);
        this.model = Preconditions.checkNotNull(model);
        ButterKnife.bind(this, rootView);
        doorContent = new FingerprintLockScreen(mContainer.getContext(), this.model);
    }

    /**
     * The same listener goes to the door content, so a cancel from either screen reaches one
     * callback.
     */
    public void setListener(PinCreateCallback listener) {
        this.listener = listener;
        doorContent.setListener(listener);
    }

    public View getView() {
        return rootView;
    }

    public FingerprintLockScreen getDoorContent() {
        return doorContent;
    }

    @OnLongClick(R.id.logo)
    public boolean onLongClickLogo() {
        // Clearing first lets a repeat long press re-add the door view without it ending up with
        // two parents.
        mContainer.removeAllViews();
        mContainer.addView(doorContent.getView());

        // Returning true consumes the long press.
        return true;
    }

    @OnClick(R.id.done)
    public void onDoneClick() {
        // With no listener set, Done does nothing.
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
