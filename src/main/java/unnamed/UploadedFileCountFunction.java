package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

/**
 * Stateless singleton that maps a MediaManifest to its uploaded file count. Any other argument
 * type fails the cast.
 */
final class UploadedFileCountFunction implements hub {
    private static final UploadedFileCountFunction INSTANCE = new UploadedFileCountFunction();

    private UploadedFileCountFunction() {}

    public static hub getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object mediaManifest) {
        return ((MediaManifest) mediaManifest).uploadedFileCount();
    }
}
