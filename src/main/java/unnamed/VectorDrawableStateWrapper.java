/*
 * Wraps a Drawable.ConstantState so each drawable it creates is a CompatVectorDrawable whose
 * delegate holds a VectorDrawable from the wrapped state; theme and configuration queries pass
 * straight through.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

class VectorDrawableStateWrapper extends Drawable.ConstantState {
    private final Drawable.ConstantState state;

    public VectorDrawableStateWrapper(Drawable.ConstantState state) {
        this.state = state;
    }

    @Override
    public Drawable newDrawable() {
        CompatVectorDrawable mutable = new CompatVectorDrawable();
        // The cast requires the wrapped state to produce a VectorDrawable; any other drawable type
        // throws ClassCastException here.
        mutable.delegate = (VectorDrawable) state.newDrawable();
        return mutable;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        CompatVectorDrawable mutable = new CompatVectorDrawable();
        mutable.delegate = (VectorDrawable) state.newDrawable(res);
        return mutable;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        CompatVectorDrawable mutable = new CompatVectorDrawable();
        // Each overload calls the matching overload on the wrapped state, so the Resources and
        // Theme passed in reach only the inner drawable, not the wrapper.
        mutable.delegate = (VectorDrawable) state.newDrawable(res, theme);
        return mutable;
    }

    @Override
    public boolean canApplyTheme() {
        return state.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return state.getChangingConfigurations();
    }
}
