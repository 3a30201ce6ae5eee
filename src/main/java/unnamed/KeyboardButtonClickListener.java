/*
 * Toggles between the two input modes: from fingerprint normal or fingerprint error it goes to PIN
 * entry, and from any other state to fingerprint normal, which restarts listening.
 */
package unnamed;

import android.view.View;

class KeyboardButtonClickListener implements View.OnClickListener
{

	final FingerprintLockScreen container;

	KeyboardButtonClickListener(final FingerprintLockScreen container)
	{
		this.container = container;
	}

	@Override
	public void onClick(View view)
	{
		if(this.container.lockScreenListener != this.container.fingerprintNormal && this.container.lockScreenListener != this.container.fingerprintError)
		{
			this.container.setLockScreenListener(this.container.fingerprintNormal);
		} else
		{
			this.container.setLockScreenListener(this.container.entryNormal);
		}
	}

}
