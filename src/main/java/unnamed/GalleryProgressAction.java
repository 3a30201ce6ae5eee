package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Action1;

/**
 * Holds no state, so one shared instance forwards each Float progress to static ignoreProgress.
 */
public final class GalleryProgressAction implements Action1 {
    private static final GalleryProgressAction INSTANCE;

    static {
        INSTANCE = new GalleryProgressAction();
    }

    private GalleryProgressAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        GalleryViewableMediaView.ignoreProgress((Float) obj);
    }
}
