/*
 * Per-record action that calls UploadTracker.generateMipmaps; TrimRecordsTask applies it to each
 * selected uploaded record, earliest-created first.
 */
package unnamed;

import rx.functions.Action1;

final class GenerateMipmapsAction implements Action1 {
    private static final GenerateMipmapsAction INSTANCE = new GenerateMipmapsAction();

    private GenerateMipmapsAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        UploadTracker.generateMipmaps((DocumentRecord) p1);
    }
}
