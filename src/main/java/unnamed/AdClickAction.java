package unnamed;

import com.galtetor.app.App;

/**
 * Stateless shared handler that logs each ad click.
 */
final class AdClickAction implements Function {

    private AdClickAction() {}

    public static Function getInstance() {
        return instance;
    }

    private static final AdClickAction instance = new AdClickAction();

    @Override
    public Object call(Object o) {
        App.getAnalytics().log("POPUP_AD_CLICK");
        // The return value is always null.
        return null;
    }
}
