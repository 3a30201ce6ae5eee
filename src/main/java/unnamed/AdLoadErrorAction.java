/*
 * Error handler for the popup ad subscription. One shared instance casts each error to Throwable
 * and passes it to the loader's error logger.
 */
package unnamed;

import rx.functions.Action1;

final class AdLoadErrorAction implements Action1 {

    private AdLoadErrorAction() {}

    public static Action1 getInstance() {
        return instance;
    }

    private static final AdLoadErrorAction instance = new AdLoadErrorAction();

    @Override
    public void call(Object o) {
        PopupAdLoader.logAdLoadError((Throwable) o);
    }
}
