package unnamed;

/**
 * Only added records that are already uploaded raise the uploaded count.
 */
final class AddedUploadedFilter implements hub {
    private static final AddedUploadedFilter INSTANCE = new AddedUploadedFilter();

    private AddedUploadedFilter() {}

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).isUploaded());
    }
}
