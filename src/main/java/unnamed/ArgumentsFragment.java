/*
 * A dialog-fragment base that rebuilds an Arguments object in onCreate from the fragment and its
 * saved state, and writes it back into the outgoing Bundle on save. Subclasses then read single
 * values by key through getArgument.
 */
package unnamed;

import android.os.Bundle;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import com.galtetor.app.base.utilities.Arguments;

public abstract class ArgumentsFragment extends RxDialogFragment implements ArgumentsHolder {
    protected Arguments arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = new Arguments(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The arguments field is assigned only in onCreate, so this relies on onCreate having run
        // first.
        arguments.copyTo(outState);
    }

    public <T> T getArgument(String key) {
        return arguments.getArgument(key);
    }
}
