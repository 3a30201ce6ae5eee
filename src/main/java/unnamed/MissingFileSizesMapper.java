/*
 * A stateless singleton predicate that returns MediaManifest.isMissingFileSize for each
 * BlobRecord2, so a stream can be filtered to the blobs the manifest reports as lacking a size;
 * getInstance always returns the same object.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

public final class MissingFileSizesMapper implements Func1<BlobRecord2, Boolean> {
    private static final MissingFileSizesMapper instance = new MissingFileSizesMapper();

    private MissingFileSizesMapper() {

    }

    public static Func1<BlobRecord2, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(final BlobRecord2 blobRecord) {
        return MediaManifest.isMissingFileSize(blobRecord);
    }
}
