package unnamed;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's support fragments: binds streams to the fragment's lifecycle.
 */
public abstract class BaseFragment extends RxFragment {
}
