/*
 * A stateless singleton raw Func1 that maps a MediaManifest to its uploaded file count.
 * QuotaHintCard uses it when mapping the primary media manifest. Any input that is not a
 * MediaManifest fails the cast in call.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

final class UploadedFileCountFunction implements Func1 {
    /**
     * One shared instance is enough because the function holds no state.
     */
    private static final UploadedFileCountFunction INSTANCE = new UploadedFileCountFunction();

    private UploadedFileCountFunction() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object mediaManifest) {
        return ((MediaManifest) mediaManifest).uploadedFileCount();
    }
}
