/*
 * Welcome-library callback that ends the intro by calling the bound activity's finishIntro when
 * invoked.
 */
package unnamed;

import com.galtetor.app.intro.view.IntroActivity;
import com.stephentuso.welcome.IntroCallback;

public final class IntroFinishCallback implements IntroCallback {

    private final IntroActivity activity;

    private IntroFinishCallback(IntroActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the library interface type, keeping the constructor private so every instance is
     * bound to an activity.
     */
    public static IntroCallback create(IntroActivity activity) {
        return new IntroFinishCallback(activity);
    }

    @Override
    public void call() {
        activity.finishIntro();
    }
}
