package unnamed;

import timber.log.Timber;

/**
 * A destination for {@link Logger} output.
 */
public abstract class LogTree extends Timber.Tree {
}
