/*
 * A stateless singleton Action1 that passes each BlobRecord2 it receives to
 * MediaManifest.fillMissingFileSize. Because it holds no state, the one shared instance can be
 * reused across subscriptions.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

public final class MissingFileSizesConsumer implements Action1<BlobRecord2> {
    private static final MissingFileSizesConsumer instance = new MissingFileSizesConsumer();

    private MissingFileSizesConsumer() {

    }

    public static Action1<BlobRecord2> getInstance() {
        return instance;
    }

    @Override
    public void call(final BlobRecord2 blob) {
        MediaManifest.fillMissingFileSize(blob);
    }
}
