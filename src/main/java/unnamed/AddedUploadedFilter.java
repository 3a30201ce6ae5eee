/*
 * Predicate that passes only document records already marked uploaded; onManifestReady applies it
 * to added records before counting them.
 */
package unnamed;

import rx.functions.Func1;

final class AddedUploadedFilter implements Func1 {
    private static final AddedUploadedFilter INSTANCE = new AddedUploadedFilter();

    private AddedUploadedFilter() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).isUploaded());
    }
}
