package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Func1;

public final class GalleryFileNameMapper implements Func1 {
    private final MediaItem mediaItem;

    private GalleryFileNameMapper(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static Func1 create(MediaItem mediaItem) {
        return new GalleryFileNameMapper(mediaItem);
    }

    /**
     * The input must be a String. It returns matchesItem's result for it and the captured media
     * item.
     */
    @Override
    public Object call(Object obj) {
        return GalleryViewableMediaView.matchesItem(this.mediaItem, (String) obj);
    }
}
