/*
 * Analytics callback for a click on the popup ad. One shared instance ignores its input, records
 * the click event and returns null.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func1;

final class AdClickAction implements Func1 {

    private AdClickAction() {}

    public static Func1 getInstance() {
        return instance;
    }

    private static final AdClickAction instance = new AdClickAction();

    @Override
    public Object call(Object o) {
        App.getAnalytics().track("POPUP_AD_CLICK");
        return null;
    }
}
