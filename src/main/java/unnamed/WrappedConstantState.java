/*
 * Constant state that wraps another one. Each newDrawable variant creates the inner drawable from
 * the wrapped state, puts it inside a new ForwardingDrawable and gives it that wrapper's callback.
 * Theme support and changing configurations are answered by the wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class WrappedConstantState extends Drawable.ConstantState {
    private final Drawable.ConstantState wrapped;

    public WrappedConstantState(Drawable.ConstantState wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Drawable newDrawable() {
        // The inner drawable's callback is set to wrapper.callback, so it must be assigned to wrapper.delegate
        // first.
        ForwardingDrawable wrapper = new ForwardingDrawable();
        wrapper.delegate = this.wrapped.newDrawable();
        wrapper.delegate.setCallback(wrapper.callback);
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        // Same wiring as newDrawable(), with the inner drawable created for the given resources.
        ForwardingDrawable wrapper = new ForwardingDrawable();
        wrapper.delegate = this.wrapped.newDrawable(res);
        wrapper.delegate.setCallback(wrapper.callback);
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        // Themed variant of the same wiring. Whether a theme applies at all is reported by the
        // wrapped state through canApplyTheme.
        ForwardingDrawable wrapper = new ForwardingDrawable();
        wrapper.delegate = this.wrapped.newDrawable(res, theme);
        wrapper.delegate.setCallback(wrapper.callback);
        return wrapper;
    }

    @Override
    public boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }
}
