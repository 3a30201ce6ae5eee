/*
 * Shows the current fingerprint error message, shakes the fingerprint icon and starts the
 * background transition, then returns to fingerprint normal after three seconds unless onEnter
 * cancels the pending timer first.
 */
package unnamed;

import java.util.concurrent.Future;

class FingerprintErrorState extends LockScreenState
{

	final FingerprintLockScreen container;
	private Future<?> timeoutTask;

	FingerprintErrorState(FingerprintLockScreen container)
	{
		super(container);
		this.container = container;
	}

	@Override
	public String getStateName()
	{
		return "FINGERPRINT_ERROR_STATE";
	}

	@Override
	public void enter()
	{
		if(container.mContainerSwitcher.getDisplayedChild() != 0)
		{
			container.mContainerSwitcher.setDisplayedChild(0);
		}

		timeoutTask = AppExecutors.postDelayed(FingerprintRetryRunnable.create(this), 3000L);
		container.background.startTransition(250);
		// errorMessage is set by handleFingerprintFailure just before it switches to this state.
		container.showMessage(container.errorMessage);
		container.mFingerprintIcon.startAnimation(container.shakeAnimation);
	}

	void returnToNormal()
	{
		container.setLockScreenListener(container.fingerprintNormal);
	}

	@Override
	public void onEnter()
	{
		if(timeoutTask != null)
		{
			timeoutTask.cancel(true);
		}

	}
}
