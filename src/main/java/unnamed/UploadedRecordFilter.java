package unnamed;

/**
 * Passes only uploaded document records into the trim selection.
 */
final class UploadedRecordFilter implements hub {
    private static final UploadedRecordFilter INSTANCE = new UploadedRecordFilter();

    private UploadedRecordFilter() {}

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).isUploaded());
    }
}
