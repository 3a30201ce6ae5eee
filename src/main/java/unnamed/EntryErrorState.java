/*
 * Shows a wrong-PIN message on the PIN page and starts the background transition, then returns to
 * normal entry after three seconds, or at once when onStart is called.
 */
package unnamed;

import com.galtetor.app.R;

import java.util.concurrent.Future;

class EntryErrorState extends LockScreenState
{

	final FingerprintLockScreen container;
	private Future<?> timeoutTask;

	EntryErrorState(final FingerprintLockScreen container)
	{
		super(container);
		this.container = container;
	}

	@Override
	public String getStateName()
	{
		return "ENTRY_ERROR_STATE";
	}

	@Override
	public void enter()
	{
		if(container.mContainerSwitcher.getDisplayedChild() != 0)
		{
			container.mContainerSwitcher.setDisplayedChild(0);
		}

		container.inputContainer.reset();
		// The Future is kept so onStart can cancel it; without that, the timer would later switch
		// to entry normal again even if another state had been set by then.
		timeoutTask = AppExecutors.postDelayed(EntryErrorRunnable.create(this), 3000L);
		container.background.startTransition(250);
		container.showMessage(container.getFormattedString(R.string.pincode_need_retry));
	}

	void returnToEntryNormal()
	{
		container.setLockScreenListener(container.entryNormal);
	}

	@Override
	public void onStart()
	{
		timeoutTask.cancel(true);
		container.setLockScreenListener(container.entryNormal);
	}
}
