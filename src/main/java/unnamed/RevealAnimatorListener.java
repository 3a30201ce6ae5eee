/*
 * Waits for the reveal animation to end, then posts the caller's runnable, if there is one, to the
 * main thread through AppExecutors, wrapped in RunnableWrapper.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RevealAnimatorListener extends AnimatorListenerAdapter
{

	final FingerprintLockScreen container;
	final Runnable runnable;

	RevealAnimatorListener(final FingerprintLockScreen container, Runnable runnable)
	{
		super();
		this.container = container;
		this.runnable = runnable;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		if(this.runnable != null)
		{
			AppExecutors.runOnMain(RunnableWrapper.create(this.runnable));
		}

	}
}
