/*
 * Chooses the delete behaviour from the folder: outside the trash, items are moved to trash;
 * inside it, they are removed for good. Both strategies use the same manifest source.
 */
package unnamed;

import android.content.Context;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.Single;

public class DeleteStrategyFactory {

    public static DeleteStrategy create(Single<MediaManifest> manifestHolder, Context context, String folderId) {
        // isNotTrash calls equals on folderId, so a null folder id throws here.
        if (MoveToTrashStrategy.isNotTrash(folderId)) {
            return new MoveToTrashStrategy(manifestHolder);
        }
        return new PermanentDeleteStrategy(manifestHolder);
    }

    /**
     * MoveToTrashStrategy gets its order updater from this method.
     */
    public static MediaOrderUpdater2 createService(Single<MediaManifest> manifestHolder) {
        return new MediaOrderUpdater(manifestHolder);
    }
}
