package unnamed;

/**
 * Runs UploadTracker.generateMipmaps for each record selected by TrimRecordsTask.
 */
final class GenerateMipmapsAction implements htv {
    private static final GenerateMipmapsAction INSTANCE = new GenerateMipmapsAction();

    private GenerateMipmapsAction() {}

    public static htv instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        UploadTracker.generateMipmaps((DocumentRecord) p1);
    }
}
