/*
 * Forwards each uploaded flag from ModifiedUploadedSelector to onUploadChanged; true adds one to
 * the uploaded count and false removes one.
 */
package unnamed;

import rx.functions.Action1;

final class UploadChangeHandler implements Action1 {
    private final UploadTracker owner;

    private UploadChangeHandler(UploadTracker owner) {
        this.owner = owner;
    }

    public static Action1 create(UploadTracker owner) {
        return new UploadChangeHandler(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onUploadChanged((Boolean) p1);
    }
}
