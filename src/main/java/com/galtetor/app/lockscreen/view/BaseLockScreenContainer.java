/*
 * Builds the shared lock screen UI: it inflates container_main, binds its views and shows either
 * an icon or an instruction text, depending on the subclass's hasInstructions. It then places a
 * PIN pad or a pattern input, chosen by LockType, inside the input entry area and registers itself
 * as that input's AuthListener. The AuthListener callbacks update the PIN text view and then
 * forward to the current LockScreenState, if one is set. A released back key cancels the input
 * callback and exits the current state. Messages go to the instruction text or to the PIN view,
 * again depending on hasInstructions.
 */
package com.galtetor.app.lockscreen.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.widget.PINView;
import com.galtetor.app.lockscreen.model.PinPadInputContainer;

import unnamed.AuthInputView;
import unnamed.AuthListener;
import unnamed.ColorTheme;
import unnamed.ContainerContentSupplier;
import unnamed.DisplayUtils;
import unnamed.DisplayUtils;
import unnamed.EmptyInputListener;
import unnamed.EmptyPinListener;
import unnamed.InputCallback;
import kotlin.Unit;
import unnamed.LockScreenState;
import unnamed.LockType;
import unnamed.PatternLockContainer;
import unnamed.PinCreateCallback;
import unnamed.ViewExtensionsKt;

public abstract class BaseLockScreenContainer implements View.OnKeyListener, AuthListener {
  /**
   * Rebuilt by each setBackgroundTransition call; layer 0 is the given drawable and layer 1 is
   * black.
   */
  public TransitionDrawable background;
  public PinCreateCallback inputCallback;
  public Context context;
  public LockScreenState lockScreenListener;

  @Bind(R.id.mask_container) public CircleRevealFrameLayout mMaskContainer;
  @Bind(R.id.container_switcher) public ViewSwitcher mContainerSwitcher;
  @Bind(R.id.background_container) View mContainer;

  @Bind(R.id.upper_container) View mUpperContainer;
  @Bind(R.id.input_entry_container) ViewGroup mInputEntryContainer;
  public View rootView;
  @Bind(R.id.pin_text_view) public PINView mPinTextView;
  @Bind(R.id.icon) protected ImageView mIcon;
  @Bind(R.id.instructions) TextView mInstructions;
  @Bind(R.id.fingerprint_icon) public ImageView mFingerprintIcon;
  @Bind(R.id.keyboard_button) public ImageButton mKeyboardButton;
  @Bind(R.id.forgot_password) public TextView mForgotPasswordButton;
  /**
   * Set only by createInputContainer. getFormattedString reads its type, so it must exist before
   * any message is formatted.
   */
  public AuthInputView inputContainer;
  protected InputCallback statusHandler;
  /**
   * Replaced in the constructor by the app's PIN theme before setupViews reads it, so this default
   * holds only during field initialisation.
   */
  protected ColorTheme theme = ColorTheme.DEFAULT;
  /**
   * Written first in setLockScreenListener and then copied into lockScreenListener, so once that
   * call returns both point to the same state.
   */
  protected LockScreenState nextListener;

  public BaseLockScreenContainer(Context context, LockType type) {
    this(context, type, null);
  }

  public BaseLockScreenContainer(Context context, LockType type, ViewGroup container) {
    this.context = context;
    // attachToRoot is false, so container only supplies layout parameters; whoever owns this
    // object must add rootView to a parent.
    rootView = LayoutInflater.from(context).inflate(R.layout.container_main, container, false);
    // Installs no-op listeners so the later calls on inputCallback and statusHandler do not hit
    // null when no callback is supplied.
    setInputCallback(null);
    setStatusHandler(null);

    // Fills every @Bind field; all the view access in the rest of the constructor depends on this
    // running first.
    ButterKnife.bind(this, rootView);

    // The root has to be focused for onKey to receive the back key, because the listener is
    // attached to rootView only.
    rootView.setFocusableInTouchMode(true);
    rootView.requestFocus();
    rootView.setOnKeyListener(this);
    theme = App.getTransfer().getPinTheme();

    // Exactly one of the icon and the instructions is visible, and layoutContent positions
    // whichever one is shown.
    if(hasInstructions()) {
      mIcon.setVisibility(View.GONE);
      mInstructions.setVisibility(View.VISIBLE);
    } else {
      mIcon.setVisibility(View.VISIBLE);
      mInstructions.setVisibility(View.GONE);
    }
    // setupViews needs the theme read above. createInputContainer must run before the next line,
    // because getFormattedString reads inputContainer's type.
    setupViews();
    createInputContainer(type);
    mForgotPasswordButton.setText(getFormattedString(R.string.lock_forgot_type));
  }

  public abstract boolean hasInstructions();

  public View getRootView() {
    return rootView;
  }

  public View getIconView() {
    return mIcon;
  }

  /**
   * A transition started on this drawable fades from next to black, because next is the first
   * layer.
   */
  public void setBackgroundTransition(Drawable next) {
    Drawable[] drawables = { next, new ColorDrawable(DisplayUtils.getColor(context, R.color.black)) };
    background = new TransitionDrawable(drawables);
    DisplayUtils.setBackground(mContainer, background);
  }

  public void setInputCallback(PinCreateCallback callback) {
    this.inputCallback = callback == null ? new EmptyPinListener() : callback;
  }

  public void setStatusHandler(InputCallback handler) {
    statusHandler = handler == null ? new EmptyInputListener() : handler;
  }

  protected int getTopOffset() {
    return 0;
  }

  private void setupViews() {

    setBackgroundTransition(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, theme.colorGradient()));
    // Hands this container to a task that runs once mInstructions has been laid out, when real
    // heights are available.
    ViewExtensionsKt.runWhenLaidOut(mInstructions, ContainerContentSupplier.create(this));

    if(theme != ColorTheme.DEFAULT) {
      mIcon.setImageResource(R.drawable.galtetor_icon_50_90db);
    }
  }

  /**
   * Example for the instructions branch with offset 0, an upper height of 300px, 16dp as 48px and
   * a text height of 60: spacing = (300-48-60)/3 = 64, so topMargin is 64 and the PIN padding is
   * 128+60 = 188. For the icon branch with a 90px icon: topMargin = 150-45 = 105, remaining =
   * 300-195 = 105, padding = 195+52 = 247. Returns null as its Unit result.
   */
  public Unit layoutContent() {

    int offset = getTopOffset();

    if(hasInstructions()) {
      // Splits the free height into three equal gaps using integer division. The text sits after
      // one gap and the PIN view after two gaps plus the text.
      final int spacing = (mUpperContainer.getHeight() - DisplayUtils.dpToPx(context, 16) - mInstructions.getHeight()) / 3;

      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mInstructions.getLayoutParams();
      params.topMargin = offset + spacing;
      mInstructions.setLayoutParams(params);

      mPinTextView.setTopPadding(offset + (spacing * 2 + mInstructions.getHeight()));
    } else {
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIcon.getLayoutParams();
      params.topMargin = offset + (mUpperContainer.getHeight() / 2 - mIcon.getHeight() / 2);
      mIcon.setLayoutParams(params);

      // remaining is the space below the centred icon; the PIN text starts halfway into it.
      int remaining = mUpperContainer.getHeight() - (params.topMargin + mIcon.getHeight());
      mPinTextView.setTopPadding(params.topMargin + mIcon.getHeight() + remaining / 2);
    }

    return null;
  }

  /**
   * Only PIN and PATTERN are handled, and the lines after the switch need inputContainer to have
   * been assigned.
   */
  private void createInputContainer(LockType type) {

    switch(type) {
      case PIN:
        inputContainer = new PinPadInputContainer(context, hasInstructions(), mInputEntryContainer);
        break;
      case PATTERN:
        inputContainer = new PatternLockContainer(context, hasInstructions(), mInputEntryContainer);
        break;
    }

    View inputView = inputContainer.getView();
    mInputEntryContainer.addView(inputView);
    // Routes the input's events to the AuthListener methods below.
    inputContainer.setListener(this);

    // On tablets the input view is capped at a fixed width of 400dp instead of its layout width.
    if(DisplayUtils.isTablet(context)) {
      ViewGroup.LayoutParams params = inputView.getLayoutParams();
      params.width = DisplayUtils.dpToPx(400);
      inputView.setLayoutParams(params);
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Acts only on an uncancelled ACTION_UP and consumes it. The matching ACTION_DOWN returns
    // false and falls through. lockScreenListener is used without a check, so a state must be set
    // before the back key arrives.
    if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
      inputCallback.onCancelled();
      lockScreenListener.onExit();
      return true;
    }
    return false;
  }

  /**
   * The steps run in a fixed order: store the new state, report its name to statusHandler, call
   * onEnter on the old state if there is one, call enter on the new state, then make it current. A
   * null argument throws at getStateName before any field except nextListener changes.
   */
  public final synchronized void setLockScreenListener(LockScreenState lockScreenListener) {
    this.nextListener = lockScreenListener;
    statusHandler.onInput(nextListener.getStateName());

    if(this.lockScreenListener != null) this.lockScreenListener.onEnter();
    lockScreenListener.enter();

    this.lockScreenListener = this.nextListener;
  }

  public String getFormattedString(int resId) {
    // Passes the input type's own string as the single format argument of resId.
    return context.getString(resId, context.getString(inputContainer.getType().string));
  }

  /**
   * The three show methods differ only in the non-instructions branch. With instructions, the text
   * replaces the instruction line and the PIN display is cleared.
   */
  public void showTextMessage(CharSequence message) {
    if(hasInstructions()) {
      this.mInstructions.setText(message);
      mPinTextView.clear(true);
    } else {
      mPinTextView.setMessage(message);
    }
  }

  public void showResourceMessage(int resId) {
    if(hasInstructions()) {
      this.mInstructions.setText(resId);
      mPinTextView.clear(true);
    } else {
      mPinTextView.setTitleRes(resId);
    }
  }

  public void showMessage(CharSequence message) {
    if(hasInstructions()) {
      this.mInstructions.setText(message);
      mPinTextView.clear(true);
    } else {
      mPinTextView.setTitle(message);
    }
  }

  /**
   * Forwards a completed entry to onPinCreated and a cancelled one to onPinMismatch on the input
   * callback.
   */
  public void onInputEntered(String input) { inputCallback.onPinCreated(input); }
  public void onInputCancelled(String input) { inputCallback.onPinMismatch(input); }
  @Override public void onStart() { if(lockScreenListener != null) lockScreenListener.onStart(); }

  @Override
  public void onError(String input) {
    // input must be non-empty, or charAt throws. The display is cleared first; then "d" or any
    // non-digit first character deletes a digit, and a digit such as '7' is appended.
    char firstChar = input.charAt(0);
    mPinTextView.clear();
    if(firstChar == 'd' || !Character.isDigit(firstChar)) {
      mPinTextView.deleteDigit();
    } else {
      mPinTextView.appendDigit(firstChar);
    }
    if(lockScreenListener != null) lockScreenListener.onError(input);
  }

  /**
   * Removes one digit from the display before notifying the state.
   */
  @Override public void onFinish() {
    mPinTextView.deleteDigit();
    if(lockScreenListener != null) lockScreenListener.onFinish();
  }

  @Override
  public void onReset() {
    // Empties the display fully, unlike onFinish, which removes a single digit.
    mPinTextView.setText("");
    if(lockScreenListener != null) lockScreenListener.onReset();
  }

  @Override public void onFailure(String input) {
    if(lockScreenListener != null) lockScreenListener.onFailure(input);
  }
}
