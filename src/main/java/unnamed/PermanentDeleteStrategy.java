/*
 * Deletes by removing each item's record from the media manifest inside a single performUpdates
 * call, then logs the count. Its confirmation dialog uses the delete wording and keeps the default
 * buttons.
 */
package unnamed;

import com.galtetor.app.R;

import android.app.Activity;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.Collection;
import android.support.v7.app.AlertDialog;
import rx.Single;

public class PermanentDeleteStrategy implements DeleteStrategy {
    private final Single<MediaManifest> manifestHolder;

    public PermanentDeleteStrategy(Single<MediaManifest> manifestHolder) {
        // A null manifest source fails at construction instead of at delete time.
        this.manifestHolder = Preconditions.checkNotNull(manifestHolder);
    }

    @Override
    public boolean performDelete(Collection<MediaItem> items) {
        // Remove the records of the given items from the manifest
        MediaManifest manifest = (MediaManifest) manifestHolder.toBlocking().value();
        // toBlocking waits for the Single to emit, so this method blocks its calling thread until
        // the manifest is available.
        manifest.performUpdates(10016, () -> {
            for (MediaItem media : items) {
                DocumentRecord r = (DocumentRecord) manifest.getRecord(media.getId());
                // Items with no record in the manifest are skipped without error.
                if (r != null) {
                    manifest.removeFile(r);
                }
            }
        });
        App.getAnalytics().track("PERMANENT_DELETE", "num", items.size());
        return true;
    }

    @Override
    public AlertDialog createConfirmDialog(Activity activity, int itemCount) {
        return DialogUtils.createConfirmDialog(activity, activity.getResources().getQuantityString(R.plurals.delete_confirmation, itemCount, itemCount));
    }

    @Override
    public int getLabelResId() {
        return R.plurals.delete_media;
    }
}
