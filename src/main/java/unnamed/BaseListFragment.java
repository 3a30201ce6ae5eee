package unnamed;

import android.support.v4.app.ListFragment;

/**
 * Base of the app's list fragments.
 */
public abstract class BaseListFragment extends ListFragment {
}
