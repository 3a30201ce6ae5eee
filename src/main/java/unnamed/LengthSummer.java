package unnamed;

/**
 * Adds two byte counts; the running total starts at 0.
 */
final class LengthSummer implements huc {
    private static final LengthSummer INSTANCE = new LengthSummer();

    private LengthSummer() {
    }

    public static huc getInstance() {
        return INSTANCE;
    }

    @Override public Object a(Object total, Object length) {
        return ChunkedBlobDownload.addLengths((Long) total, (Long) length);
    }
}
