package unnamed;

/**
 * Used as a filter that keeps only media the report treats as missing.
 */
final class StorageFilterFunction implements Function {
    private final SpaceSaver storage;

    private StorageFilterFunction(SpaceSaver storage) {
        this.storage = storage;
    }

    public static Function create(SpaceSaver storage) {
        return new StorageFilterFunction(storage);
    }

    @Override
    public Object call(Object o) {
        final MediaItem media = ((MediaItem) o);
        // True only when no original variant is available and the SpaceSaver cannot save the item.
        return !media.isAvailableFor(MediaVariant.ORIGINAL) &&
                !storage.isMediaSaveable(media) ;
    }
};
