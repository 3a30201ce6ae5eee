/*
 * Moves media items into a destination folder of a media manifest and places them after the
 * folder's current highest order. updateOrder blocks the calling thread on the manifest Single and
 * looks up the folder. Inside one performUpdates call it moves each item whose record exists; a
 * missing folder or item is skipped without an error.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.Single;

public class MediaOrderUpdater implements MediaOrderUpdater2 {
    private final Single<MediaManifest> manifestProvider;

    public MediaOrderUpdater(Single<MediaManifest> manifestProvider) {
        this.manifestProvider = Preconditions.checkNotNull(manifestProvider);
    }

    @Override
    public void updateOrder(Iterable<MediaItem> media, String destFolderId) {
        Preconditions.checkNotNull(media);
        Preconditions.checkNotNull(destFolderId);

        final MediaManifest manifest = (MediaManifest) manifestProvider.toBlocking().value();
        FolderRecord destFolder = (FolderRecord) manifest.getRecord(destFolderId);
        if (destFolder != null) {
            // Example: with a folder maxOrder of 40, an item at order 3 lands at order 43, which
            // keeps the moved items in their relative order.
            final long offset = destFolder.maxOrder();
            manifest.performUpdates(10019, () -> {
                for (MediaItem item : media) {
                    DocumentRecord docRecord = (DocumentRecord) manifest.getRecord(item.getId());
                    if (docRecord != null) {
                        // Move file which updates the order
                        manifest.moveFile(docRecord, destFolder, docRecord.order() + offset);
                    }
                }
            });
        }
    }
}
