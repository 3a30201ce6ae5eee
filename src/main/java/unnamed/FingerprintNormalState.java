/*
 * Shows the fingerprint page: hides the PIN keypad, shows the fingerprint icon and a keyboard
 * button for switching to PIN entry, prompts for the sensor and starts listening through
 * setupViews.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.R;

class FingerprintNormalState extends LockScreenState
{

	final FingerprintLockScreen container;

	FingerprintNormalState(final FingerprintLockScreen container)
	{
		super(container);
		this.container = container;
	}

	@Override
	public String getStateName()
	{
		return "FINGERPRINT_NORMAL_STATE";
	}

	@Override
	public void enter()
	{
		if(container.mContainerSwitcher.getDisplayedChild() != 0)
		{
			container.mContainerSwitcher.setDisplayedChild(0);
		}

		// The background transition is reversed only when coming from an error or locked state,
		// since those are the states that start it.
		if(container.lockScreenListener != this && container.lockScreenListener != container.entryNormal)
		{
			container.background.reverseTransition(250);
		}

		container.inputContainer.getView().setVisibility(View.GONE);
		container.mFingerprintIcon.setVisibility(View.VISIBLE);
		container.mKeyboardButton.setVisibility(View.VISIBLE);
		container.mKeyboardButton.setImageResource(R.drawable.ic_keyboard);
		container.mPinTextView.clear();
		container.showResourceMessage(R.string.pincode_touch_sensor_message);
		container.setupViews();
	}
}
