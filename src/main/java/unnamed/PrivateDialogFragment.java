/*
 * A dialog fragment base that requires a BaseLockActivity host. Attaching to any other activity
 * fails the argument check, which makes the cast in getPrivateActivity, and so startIntent, hold.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public abstract class PrivateDialogFragment extends ArgumentsFragment {
    public BaseLockActivity getPrivateActivity() {
        return (BaseLockActivity) getActivity();
    }

    @Override
    public void onAttach(Activity context) {
        Preconditions.checkArgument(context instanceof BaseLockActivity, "PrivateBaseDialogFragment needs to be attached to PrivateActivity");
        super.onAttach(context);
    }

    protected void startIntent(Intent intent) {
        getPrivateActivity().launchActivity(intent);
    }
}
