package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.io.File;
import rx.Completable;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SpaceSaver {
    private final AccountComponent session;

    public SpaceSaver(AccountComponent session) {
        this.session = session;
    }

    /**
     * Space save all saveable objects that are added to the passed in manifest
     *
     * @param mediaManifestSource The {@link MediaManifest} holding files
     * @param fileStore           The {@link BlobTransferManager} that performs outgoing uploads
     */
    public void onMediaManifest(ManifestSource<MediaManifest> mediaManifestSource,
                                BlobTransferManager fileStore) {
        // Only records added to the manifest after subscription are handled, on the io scheduler.
        mediaManifestSource.get()
                .subscribeOn(Schedulers.io())
                .flatMap(manifest -> manifest.recordAddedObservable())
                .ofType(BlobRecord2.class)
                .subscribe(record -> spaceSaveRecord(fileStore, record));
    }

    void spaceSaveRecord(BlobTransferManager fileStore, BlobRecord2 record) {
        DocumentRecord parent = record.fileRecord();
        // When the folder is space saved, the original is deleted only after a successful upload.
        // Upload errors are ignored, so the file is kept.
        if (isEnabled() && parent != null && hasSpaceSaveContents(parent)) {
            if (!record.isUploaded()) {
                fileStore.upload(new UploadableMedia(record))
                        .subscribe(progress -> { /* no-op */ }, __ -> { /* no-op */ }, () -> {
                            spaceSaveFile(record);
                        });
            } else {
                spaceSaveFile(record);
            }
        } else if (!record.isUploaded()) {
            fileStore.upload(new UploadableMedia(record));
        }
    }

    /**
     * @return true if space saving is enabled for this account
     */
    public boolean isEnabled() {
        // All four conditions must hold. Family vault apps never space save.
        return AlbumKindResolver.getKind() != AppType.FAMILY_VAULT &&
                session.getUserSettings().isCloudBackupOn() && session.getUserSettings().isSpaceSaveAllowed() &&
                session.getAccountFeatures().hasFeature(Feature.SPACE_SAVER);
    }

    /**
     * @return The number of items that are being saved in the passed in manifest
     */
    public int countSavable(StorageManifest manifest) {
        // This blocks the calling thread until the whole manifest is counted.
        return manifest.records()
                .ofType(DocumentRecord.class)
                .filter(this::isRecordSaveable)
                .count()
                .toBlocking()
                .first();
    }

    /**
     * @return true if the given record is saveable
     */
    Boolean isRecordSaveable(DocumentRecord record) {
        return isMediaSaveable(record.viewableMedia());
    }

    /**
     * Computes the amount of space being saved for this manifest
     *
     * @return The amount of space saved
     */
    public long totalSpaceSaved(StorageManifest manifest) {
        // When disabled, this returns 0 without walking the records.
        if (!isEnabled()) return 0;

        return manifest.records()
                .ofType(DocumentRecord.class)
                .map(r -> r.viewableMedia())
                .filter(media -> isViewableSupported(media) && isOriginalRemoved(media))
                .map(media -> media.getSize())
                .reduce(0L, (sum, size) -> sum + size)
                .toBlocking()
                .single();
    }

    /**
     * @return The amount of space saved for the given album or 0 if space saving is disabled
     */
    public long spaceSavedFor(Album album) {
        if (!isEnabled() || !album.isSpaceSaveContents()) {
            return 0;
        }

        return album.observeFiles()
                .flatMap(files -> Observable.from(files))
                .filter(media -> isViewableSupported(media) && isOriginalRemoved(media))
                .map(media -> media.getSize())
                .reduce(0L, (sum, size) -> sum + size)
                .toBlocking()
                .single();
    }

    /**
     * Computes the total size of the supported files in the manifest
     *
     * @param manifest The manifest with which to reference file records
     * @return The total size of the supported files
     */
    public long totalFileSize(StorageManifest manifest) {
        // The result does not depend on the enabled state. onDisabled uses it when the feature is
        // turned off.
        return manifest.records()
                .ofType(BlobRecord2.class)
                .filter(SpaceSaver::isRecordSupported)
                .map(BlobRecord2::size)
                .reduce(0L, (sum, size) -> sum + size)
                .toBlocking()
                .single();
    }

    /**
     * @return The amount of space saved for the given album, regardless of space save state or account settings
     */
    public long totalSpaceSavedFor(Album album) {
        // Only the album flag matters here. Account settings and features are ignored.
        if (!album.isSpaceSaveContents()) {
            return 0;
        }

        return album.observeFiles()
                .flatMap(files -> Observable.from(files))
                .filter(media -> isViewableSupported(media))
                .map(media -> media.getSize())
                .reduce(0L, (sum, size) -> sum + size)
                .toBlocking()
                .single();
    }

    /**
     * @return true if the given media object is saveable
     */
    public boolean isMediaSaveable(MediaItem file) {
        return isEnabled() && isOriginalRemoved(file) && file.isHidden();
    }

    /**
     * Toggles space save at a high-level, that is, it controls space save for an entire account. Turning it off
     * queues downloads of the files that are no longer space saved.
     */
    public void setEnabled(boolean enabled) {
        // This returns early when nothing would change, so analytics and downloads fire only on a
        // real toggle.
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT || isEnabled() == enabled) {
            return;
        }

        // The setting is written before the manifest is fetched for onDisabled.
        session.getUserSettings().setSpaceSaveEnabled(enabled);

        if (!enabled) {
            App.getManifestRepo().mediaManifest(MediaManifestType.PRIMARY).subscribe(manifest -> {
                onDisabled(manifest);
            });
        } else if (session.getAccountFeatures().hasFeature(Feature.SPACE_SAVER)) {
            // "On" is tracked only when the account has the space saver feature.
            App.getAnalytics().track("SETTINGS_PRIVATE_CLOUD_SPACE_SAVER_ON");
        }
    }

    void onDisabled(MediaManifest manifest) {
        App.getAnalytics().track("SETTINGS_PRIVATE_CLOUD_SPACE_SAVER_OFF", "space", totalFileSize(manifest));
        // This runs after the setting is written, so isEnabled decides which records are
        // downloaded.
        queueDownloads(manifest);
    }

    /**
     * Starts the space save process. This is done asynchronously and does nothing if space saving has been disabled by
     * the user. Observables can listen for the completion of the space save process.
     */
    public Completable startSpaceSave(ManifestSource<? extends StorageManifest> manifest) {
        return runSpaceSave(manifest, App.getFileStore());
    }

    /**
     * Nothing runs until the returned Completable is subscribed. The lock covers only the enabled
     * check and the building of the chain.
     */
    synchronized public Completable runSpaceSave(ManifestSource<? extends StorageManifest> storageManifestSource,
                                                 BlobTransferManager fileStore) {
        Logger.info("Starting space save");

        // When disabled, this completes immediately without reading the manifest.
        if (!isEnabled()) {
            Logger.info("Cannot space save: not enabled");
            return Completable.complete();
        }

        return Completable.fromObservable(storageManifestSource.get()
                .observeOn(Schedulers.io())
                .flatMap(manifest -> manifest.records())
                .ofType(BlobRecord2.class)
                .filter(record -> canSpaceSave(record) && !isOriginalRemoved(record.viewableMedia()) && isExpired(record))
                .doOnNext(file -> {
                    // Verified files are deleted at once. Others are uploaded with retry, and the
                    // local original is deleted only when that upload completes. On failure it
                    // stays on disk and the error is tracked.
                    if (file.verificationState() == VerificationState.VERIFIED) {
                        spaceSaveFile(file);
                    } else {
                        fileStore.uploadWithRetry(new UploadableMedia(file)).subscribe(progress -> {
                            // no-op
                        }, failure -> {
                            App.getAnalytics().track("SYS_SS_VERIFICATION_FAILED",
                                    "error", failure.toString(),
                                    "type", MediaAnalytics.typeOf(file.mimetype()),
                                    "size", file.size());
                        }, () -> spaceSaveFile(file));
                    }
                }));
    }

    public static boolean canSpaceSave(BlobRecord2 file) {
        DocumentRecord parent = file.fileRecord();
        // A null parent or a FileRecord parent is never space saved.
        return parent != null && !(parent instanceof FileRecord) &&
                isRecordSupported(file) && hasSpaceSaveContents(parent);
    }

    /**
     * Checks all the files in the manifest and downloads those that aren't available locally and aren't being
     * space saved.
     */
    public void queueDownloads(StorageManifest manifest) {
        // The enabled state is read once, so every record is filtered against the same value.
        final boolean enabled = isEnabled();

        manifest.records()
                .subscribeOn(Schedulers.computation())
                .ofType(BlobRecord2.class)
                .filter(file -> (!enabled || !canSpaceSave(file)) && file.isUploaded() &&
                        !file.mipmap().getFile(MediaVariant.ORIGINAL).exists())
                .subscribe(file -> {
                    Logger.info("downloading: %s", file);
                    file.viewableMedia().progressFor(MediaVariant.ORIGINAL);
                });
    }

    public static void scheduleCleanup(ManifestSource<MediaManifest> manifest) {
        manifest.get()
                .subscribeOn(Schedulers.computation())
                .subscribe(m -> {
                    // Resetting the download time to 0 makes each record count as expired on the
                    // next space save run.
                    m.performUpdates(10000, () -> m.records()
                            .ofType(BlobRecord2.class)
                            .subscribe(file -> file.setSpaceSaverDownloadTime(0L)));
                });
    }

    private static boolean hasSpaceSaveContents(DocumentRecord parent) {
        FolderRecord folder = parent.locationRecord();
        // A missing folder means no space save.
        return folder != null && folder.spaceSaveContents();
    }

    static boolean isOriginalRemoved(MediaItem item) {
        return item.isFavorite() && !item.isAvailableFor(MediaVariant.ORIGINAL);
    }

    static boolean isViewableSupported(MediaItem file) {
        return isSupportedType(file.getMimeType(), file.isUploaded());
    }

    static boolean isRecordSupported(BlobRecord2 file) {
        return isSupportedType(file.mimetype(), file.isUploaded());
    }

    private static boolean isSupportedType(String mimetype, boolean isUploaded) {
        // The mimetype must be supported and the flag must be true.
        return MimeTypes.isSupported(mimetype) && isUploaded;
    }

    static boolean isExpired(BlobRecord2 file) {
        // Both sides are in seconds. A download time of 0, as set by scheduleCleanup, makes every
        // record expired: 432000 s is five days and 86400 s is one day.
        final long secondsSinceDownload = (System.currentTimeMillis() / 1000L) - file.spaceSaverDownloadTime();
        final String mimetype = file.mimetype();
        final boolean isVideo = MimeTypes.isVideo(mimetype);
        final boolean isDocument = MimeTypes.isDocument(mimetype);

        // videos and documents are kept for five days, everything else for one day
        return (isVideo && secondsSinceDownload > 432000L) ||
                (isDocument && secondsSinceDownload > 432000L) ||
                (!isDocument && !isVideo && secondsSinceDownload > 86400L);
    }

    /**
     * Deletes the local original of the file if it can be space saved and both its original and thumbnail are
     * available.
     */
    static void spaceSaveFile(BlobRecord2 file) {
        final MediaItem media = file.viewableMedia();

        // Every condition is checked again here because this also runs from upload completion
        // callbacks, after the caller's own check.
        if (!canSpaceSave(file) || !isRecordSupported(file)
                || file.verificationState() != VerificationState.VERIFIED
                || !media.isAvailableFor(MediaVariant.ORIGINAL)
                || !media.isAvailableFor(MediaVariant.THUMBNAIL)) {
            Logger.info("cannot space save: %s", file);
            return;
        }

        File original = file.mipmap().getFile(MediaVariant.ORIGINAL);
        // The size has to be read from the original before the delete below, because afterwards
        // there is nothing left to measure.
        if (file.size() <= 0) {
            file.setSize(FileKeyUtils.getPayloadSize(original));
        }

        // A failed delete is only logged and tracked. The original stays on disk and the record is
        // not changed.
        final boolean success = original.delete();
        App.getAnalytics().track("SS_ENABLED",
                "deleted", success,
                "size", file.size(),
                "source", file.manifestId(),
                "type", MediaAnalytics.typeOf(file.mimetype()));
        Logger.info("Space saving (deleted=%s) %s", success, file);
    }
}
