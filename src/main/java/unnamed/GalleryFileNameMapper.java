package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;

public final class GalleryFileNameMapper implements Function {
    private final MediaItem mediaItem;

    private GalleryFileNameMapper(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static Function create(MediaItem mediaItem) {
        return new GalleryFileNameMapper(mediaItem);
    }

    /**
     * The input must be a String. It returns mapFileName's result for it and the captured media
     * item.
     */
    @Override
    public Object call(Object obj) {
        return GalleryViewableMediaView.mapFileName(this.mediaItem, (String) obj);
    }
}
