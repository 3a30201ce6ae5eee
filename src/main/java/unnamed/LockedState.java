/*
 * Enforces a timed lockout after repeated wrong PINs: it sets or resumes the lock window, switches
 * to the countdown page, disables input and animates progress until the window ends, when
 * LockedAnimationListener returns to PIN entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;

import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.galtetor.app.R;

import java.util.concurrent.TimeUnit;

class LockedState extends LockScreenState
{

	final FingerprintLockScreen container;

	LockedState(final FingerprintLockScreen container)
	{
		super(container);
		this.container = container;
	}

	@Override
	public String getStateName()
	{
		return "LOCKED_STATE";
	}

	@Override
	public void enter()
	{
		long mUnlockTime = System.currentTimeMillis();
		// A window still running and no longer than five minutes is resumed, so recreating the
		// screen during a lockout keeps the original end time.
		if(container.lockUntil < mUnlockTime || container.lockUntil - container.lockStart > TimeUnit.MINUTES.toMillis(5L))
		{
			container.lockStart = mUnlockTime;
			// Lockout time doubles with each further failed attempt, capped at 2^5 * 10 s.
			int multiplier = (int) Math.pow(2.0D, (double) Math.min(container.failedAttempts - 3 + 1, 5));
			// Example: failedAttempts 3 gives exponent 1 and 20 s, and 4 gives 40 s; from 7 on it
			// is 320 s, which exceeds five minutes, so the next entry restarts the window from
			// now.
			long lockDuration = (long) (multiplier * 10000);
			container.lockUntil = lockDuration + container.lockStart;
			container.breakinStore.setPinEntryLockTime(container.lockStart);
			container.breakinStore.setPinEntryUnlockTime(container.lockUntil);
		}

		// The countdown page is inflated from its ViewStub only on first use.
		if(container.progressBar == null || container.timeoutText == null)
		{
			View timeoutView = ((ViewStub) container.rootView.findViewById(R.id.pin_code_breakin_timeout)).inflate();
			container.progressBar = ButterKnife.findById(timeoutView, R.id.progress);
			container.timeoutText = ButterKnife.findById(timeoutView, R.id.timeout_text);
		}

		container.mContainerSwitcher.setDisplayedChild(1);
		container.background.startTransition(250);
		container.inputContainer.setEnabled(false);
		container.inputContainer.reset();
		container.progressBar.animateProgress(container.lockStart, container.lockUntil, breakinListener);
		container.timeoutText.setText(container.context.getString(R.string.pincode_input_breakin_message, container.failedAttempts, TimeUnit.MILLISECONDS.toSeconds(container.lockUntil - container.lockStart)));
		container.showMessage("");
		App.getAnalytics().track("PIN_SHOW_BREAKIN_TIMEOUT");
	}

	private Animation.AnimationListener breakinListener = new LockedAnimationListener(this);
}
