package unnamed;

/**
 * Only deleted records that were uploaded lower the uploaded count.
 */
final class DeletedUploadedFilter implements hub {
    private static final DeletedUploadedFilter INSTANCE = new DeletedUploadedFilter();

    private DeletedUploadedFilter() {}

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).isUploaded());
    }
}
