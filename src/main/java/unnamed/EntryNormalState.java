/*
 * Drives PIN entry: entering stops fingerprint listening and resets the keypad page, and each
 * submitted PIN goes through verifyPin, which on success clears the failure count and on a counted
 * failure moves to the error state or, from the third failure, to the locked state.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import com.galtetor.app.App;
import com.galtetor.app.R;

class EntryNormalState extends LockScreenState
{

	final FingerprintLockScreen container;

	EntryNormalState(final FingerprintLockScreen container)
	{
		super(container);
		this.container = container;
	}

	@Override
	public String getStateName()
	{
		return "ENTRY_NORMAL_STATE";
	}

	@Override
	public void enter()
	{
		container.stopFingerprintListening();
		if(container.mContainerSwitcher.getDisplayedChild() != 0)
		{
			container.mContainerSwitcher.setDisplayedChild(0);
		}

		// The error and locked states start the background transition; it is reversed only when
		// arriving from one of them, not when the listener is already this state (as at
		// construction) or fingerprint normal.
		if(container.lockScreenListener != this && container.lockScreenListener != container.fingerprintNormal)
		{
			container.background.reverseTransition(250);
		}

		if(container.fingerprintEnabled)
		{
			container.mKeyboardButton.setImageResource(R.drawable.ic_fingerprint);
			container.mKeyboardButton.setVisibility(View.VISIBLE);
		} else
		{
			container.mKeyboardButton.setVisibility(View.GONE);
		}

		if(container.failedAttempts > 0)
		{
			container.mForgotPasswordButton.setVisibility(View.VISIBLE);
		} else
		{
			container.mForgotPasswordButton.setVisibility(View.GONE);
		}

		container.inputContainer.getView().setVisibility(View.VISIBLE);
		container.mFingerprintIcon.setVisibility(View.GONE);
		container.mPinTextView.clear();
		// A message left by a fatal fingerprint failure is shown once, then cleared so re-entering
		// does not repeat it.
		if(container.pendingMessage != null)
		{
			container.showTextMessage(container.pendingMessage);
			container.pendingMessage = null;
		}

	}

	@Override
	public void onError(String error)
	{
		verifyPin(error);
	}

	@Override
	public void onFailure(final String mPinValue)
	{
		verifyPin(mPinValue);

	}

	protected void verifyPin(String verifyString)
	{
		if(verifyString != null)
		{
			UnlockResult result = container.pinVerifier.createScreen(container.context, container.lockType, verifyString);
			// A FAILURE result is ignored, with nothing counted or stored; any result other than
			// FAILURE or SUCCESS counts as a wrong PIN.
			if(!result.equals(UnlockResult.FAILURE))
			{
				if(result.equals(UnlockResult.SUCCESS))
				{

					App.getAnalytics().track("PIN_OPEN", "type".toString(), container.lockType.name());
					container.failedAttempts = 0;
					container.inputContainer.setEnabled(false);
					Point center = container.inputContainer.getSize();
					container.rememberRevealOrigin(center.x, center.y, verifyString);
				} else
				{
					App.getAnalytics().track("PIN_ERROR", "type".toString(), container.lockType.name());
					++container.failedAttempts;
					// Example: with failedAttempts at 2, a wrong PIN makes it 3, so
					// transitionToLocked picks the locked state instead of the error state.
					transitionToLocked();
					AppExecutors.postDelayed(PinErrorRunnable.create(this, verifyString), 100L);
				}

				container.breakinStore.setPinEntryTries(container.failedAttempts);
			}

		}
	}

	void retryPin(String pin)
	{
		container.onInputCancelled(pin);
	}

	private void transitionToLocked()
	{
		LockScreenState nextState = container.failedAttempts >= 3 ? container.locked : container.entryError;
		container.setLockScreenListener(nextState);
	}

}
