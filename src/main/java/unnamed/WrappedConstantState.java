package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Each newDrawable variant builds a fresh wrapper around a new copy of the wrapped drawable.
 */
class WrappedConstantState extends Drawable.ConstantState {
    private final Drawable.ConstantState wrapped;

    public WrappedConstantState(Drawable.ConstantState wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Drawable newDrawable() {
        // The inner drawable's callback is set to wrapper.e, so it must be assigned to wrapper.a
        // first.
        ek wrapper = new ek();
        wrapper.a = this.wrapped.newDrawable();
        wrapper.a.setCallback(wrapper.e);
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        ek wrapper = new ek();
        wrapper.a = this.wrapped.newDrawable(res);
        wrapper.a.setCallback(wrapper.e);
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        ek wrapper = new ek();
        wrapper.a = this.wrapped.newDrawable(res, theme);
        wrapper.a.setCallback(wrapper.e);
        return wrapper;
    }

    /**
     * Theme support and changing configurations are delegated unchanged to the wrapped state.
     */
    @Override
    public boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }
}
