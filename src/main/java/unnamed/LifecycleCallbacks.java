/*
 * Subclasses must implement the show and hide hooks. onReset is optional and does nothing by
 * default.
 */
package unnamed;

public abstract class LifecycleCallbacks {
    public abstract void onShow();

    public abstract void onHide();

    public void onReset () {
        //do nothing
    }
}
