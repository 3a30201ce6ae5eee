/*
 * Holds the state of a copied animated vector drawable: its own mutated copy of the source vector
 * drawable, plus clones of each source animator pointed at the matching named object in that copy.
 * All copying happens in the constructor. Both newDrawable methods throw, so this state never
 * creates drawables itself and only carries the copied parts and the changing configurations.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import android.support.v4.util.ArrayMap;

class AnimatedStateConstant extends Drawable.ConstantState {
    int changingConfigurations;
    CompatVectorDrawable drawable;
    /**
     * The animators cloned for this state.
     */
    ArrayList<Animator> animators;
    /**
     * The target name of each cloned animator.
     */
    ArrayMap<Animator, String> animatorTargets;

    public AnimatedStateConstant(Context context,
                                 AnimatedStateConstant copy, Drawable.Callback owner, Resources res) {
        // With a null copy every field keeps its default, leaving no drawable and no animators.
        if (copy != null) {
            changingConfigurations = copy.changingConfigurations;
            if (copy.drawable != null) {
                final Drawable.ConstantState constantState = copy.drawable.getConstantState();
                if (res != null) {
                    drawable = (CompatVectorDrawable) constantState.newDrawable(res);
                } else {
                    drawable = (CompatVectorDrawable) constantState.newDrawable();
                }
                // Mutating gives the copy its own state, so changes made through it do not reach
                // other drawables built from the same constant state. The callback, the source
                // bounds and disabled caching are then applied to that private copy.
                drawable = (CompatVectorDrawable) drawable.mutate();
                drawable.setCallback(owner);
                drawable.setBounds(copy.drawable.getBounds());
                drawable.setAllowCaching(false);
            }
            if (copy.animators != null) {
                final int numAnimators = copy.animators.size();
                animators = new ArrayList<>(numAnimators);
                animatorTargets = new ArrayMap<>(numAnimators);
                for (int i = 0; i < numAnimators; i++) {
                    final Animator anim = copy.animators.get(i);
                    final Animator clone = anim.clone();
                    final String targetName = copy.animatorTargets.get(anim);
                    // Each clone is looked up by name in the new drawable and re-targeted there,
                    // so it animates this copy rather than the source. The clone is stored under
                    // the same target name.
                    final Object target = drawable.getTargetByName(targetName);
                    clone.setTarget(target);
                    animators.add(clone);
                    animatorTargets.put(clone, targetName);
                }
            }
        }
    }

    @Override
    public Drawable newDrawable() {
        throw new IllegalStateException("No constant state support for SDK < 23.");
    }

    @Override
    public Drawable newDrawable(Resources res) {
        throw new IllegalStateException("No constant state support for SDK < 23.");
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
}
