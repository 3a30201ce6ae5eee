/*
 * Routes a long click on a pin pad view to the container's backspace handler. Its boolean result
 * tells Android whether the long click was consumed. Instances are built only through create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.lockscreen.model.PinPadInputContainer;

public final class PinPadLongClickListener implements View.OnLongClickListener {
    private final PinPadInputContainer container;

    private PinPadLongClickListener(PinPadInputContainer container) {
        this.container = container;
    }

    public static View.OnLongClickListener create(PinPadInputContainer container) {
        return new PinPadLongClickListener(container);
    }

    @Override
    public boolean onLongClick(View view) {
        return container.onBackspaceLongClick(view);
    }
}
