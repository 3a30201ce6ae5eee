/*
 * Regenerates thumbnail and preview images once per manifest, for non-document blobs created after
 * a fixed cutoff time. Completion is recorded in MigrationPrefs. An existing image is moved aside
 * and put back if regeneration fails.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.io.File;

public class ThumbnailMigration {

    public static void migrateThumbnails(MediaManifest manifest) {
        final MigrationPrefs prefs = new MigrationPrefs(App.getInstance());
        final String manifestId = manifest.manifestId();
        if (!prefs.isThumbnailRegenerated(manifestId)) {
            // toBlocking().forEach processes every matching blob on the calling thread. The flag
            // is set only when the stream completes, so an error before then leaves it unset.
            manifest.records().ofType(BlobRecord2.class)
                    .filter(b -> b.manifestId() != null && b.createdTime() > 1459296000L && !MimeTypes.isDocument(b.mimetype()))
                    .doOnCompleted(() -> prefs.setThumbnailRegenerated(manifestId, true))
                    .toBlocking()
                    .forEach(original -> {
                                // The modified time is stored in seconds, hence the division of
                                // the millisecond clock.
                                original.setModifiedTime(System.currentTimeMillis() / 1000);
                                try {
                                    final BlobMipmap mipmap = original.mipmap();
                                    regenerateThumbnail(mipmap, MediaVariant.THUMBNAIL);
                                    regenerateThumbnail(mipmap, MediaVariant.PREVIEW);
                                } catch (IllegalStateException e) {
                                    Logger.debug(e, "error regenerating thumbnail");
                                }
                            }
                    );
        }
    }

    /**
     * If the variant file exists, it is renamed to the variant's string form plus "_OLD" in the
     * same directory before loadAsync rebuilds it. If the rename fails, nothing is regenerated.
     */
    static void regenerateThumbnail(BlobMipmap mipmap, MediaVariant variant) {
        final File thumb = mipmap.getFile(variant);
        if (thumb.isFile()) {
            File moved = new File(thumb.getParent(), variant + "_OLD");
            boolean success = thumb.renameTo(moved);
            Logger.debug("loadMediaManifest: renamed %s -> %s (success=%s)", thumb, moved, success);

            if (success) {
                mipmap.loadAsync(variant).subscribe(
                        b -> Logger.debug("regenerated: %s %s", variant, mipmap),
                        e -> {
                            // A failed regeneration renames the old file back so the blob keeps
                            // its previous image.
                            final boolean restored = moved.renameTo(thumb);
                            if (!restored) {
                                Logger.debug("could not restore thumb: %s -> %s", moved, thumb);
                            }
                        });
            }
        } else {
            // No existing file: generate it
            mipmap.loadAsync(variant).subscribe(
                    b -> Logger.debug("regenerated: %s %s", variant, mipmap),
                    e -> Logger.debug(e, "could not generate: ")
            );
        }
    }

}
