/*
 * Base for lock screen states bound to one container. Subclasses must supply enter and a name,
 * while onEnter, onExit and every AuthListener callback default to no-ops, so a state overrides
 * only the events it handles.
 */
package unnamed;

import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;

public abstract class LockScreenState implements AuthListener {
    final BaseLockScreenContainer container;

    protected LockScreenState(BaseLockScreenContainer container) {
        this.container = container;
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public abstract void enter();
    public abstract String getStateName();

    @Override
    public String toString() {
        return "<State " + getStateName() + ">";
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String pattern) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onFailure(String input) {
    }
}
