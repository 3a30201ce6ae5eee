/*
 * Passes only document records whose isUploaded is true, so TrimRecordsTask chooses only among
 * records already uploaded.
 */
package unnamed;

import rx.functions.Func1;

final class UploadedRecordFilter implements Func1 {
    private static final UploadedRecordFilter INSTANCE = new UploadedRecordFilter();

    private UploadedRecordFilter() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).isUploaded());
    }
}
