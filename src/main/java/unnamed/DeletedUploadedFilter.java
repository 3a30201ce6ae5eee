/*
 * Predicate that passes only records whose isUploaded is true; onManifestReady applies it to
 * deleted records before lowering the uploaded count.
 */
package unnamed;

import rx.functions.Func1;

final class DeletedUploadedFilter implements Func1 {
    private static final DeletedUploadedFilter INSTANCE = new DeletedUploadedFilter();

    private DeletedUploadedFilter() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).isUploaded());
    }
}
