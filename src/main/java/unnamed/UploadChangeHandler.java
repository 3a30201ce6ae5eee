package unnamed;

/**
 * Feeds each uploaded flag to onUploadChanged, which adds or removes one.
 */
final class UploadChangeHandler implements htv {
    private final UploadTracker owner;

    private UploadChangeHandler(UploadTracker owner) {
        this.owner = owner;
    }

    public static htv create(UploadTracker owner) {
        return new UploadChangeHandler(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onUploadChanged((Boolean) p1);
    }
}
