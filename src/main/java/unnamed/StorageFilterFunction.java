/*
 * Filter step in the storage report. It passes a media item only when its original variant is
 * unavailable and the space saver cannot save that item.
 */
package unnamed;

import rx.functions.Func1;

final class StorageFilterFunction implements Func1 {
    private final SpaceSaver storage;

    private StorageFilterFunction(SpaceSaver storage) {
        this.storage = storage;
    }

    public static Func1 create(SpaceSaver storage) {
        return new StorageFilterFunction(storage);
    }

    @Override
    public Object call(Object o) {
        final MediaItem media = ((MediaItem) o);
        return !media.isAvailableFor(MediaVariant.ORIGINAL) &&
                !storage.isMediaSaveable(media) ;
    }
};
