/*
 * Receives the end of the lockout countdown animation started by LockedState; it re-enables the
 * PIN input that LockedState disabled and returns to normal PIN entry.
 */
package unnamed;

import android.view.animation.Animation;

class LockedAnimationListener implements Animation.AnimationListener
{

	final LockedState state;

	LockedAnimationListener(final LockedState state)
	{
		this.state = state;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		state.container.inputContainer.setEnabled(true);
		state.container.setLockScreenListener(state.container.entryNormal);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
