package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Action1;

/**
 * Holds no state, so one shared instance forwards each Throwable to static ignoreError.
 */
public final class GalleryThrowableAction implements Action1 {
    private static final GalleryThrowableAction INSTANCE;

    static {
        INSTANCE = new GalleryThrowableAction();
    }

    private GalleryThrowableAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        GalleryViewableMediaView.ignoreError((Throwable) obj);
    }
}
