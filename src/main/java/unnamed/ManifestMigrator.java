/*
 * Migrates one media manifest from legacy storage into the current manifest, with per-type flags
 * in MigrationPrefs deciding which steps still need to run. migrate takes one of three paths. If
 * an earlier migration is recorded, it runs follow-up fixes in order: order restore, mimetype
 * detection, restoring originals, replacing single-blob file records, and duplicate-blob removal.
 * Otherwise it imports records from the legacy binary or JSON manifest, or else enqueues the
 * legacy app folder for import. If neither finds anything and no legacy file exists, it marks the
 * type done. Every fix except duplicate removal sets its own flag, so it runs once per type.
 */
package unnamed;

import com.crashlytics.android.Crashlytics;
import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.app.App;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;

public class ManifestMigrator {

    public static void migrate(MediaManifest manifest) {
        Logger.debug("migrating %s", manifest.manifestId());
        final MediaManifestType manifestType = MediaManifestType.fromId(manifest.manifestId());
        // Nothing can be migrated without a type that has a legacy manifest file, and the fallback
        // paths below read that file too.
        if (manifestType == null || manifestType.getLegacyManifestFile() == null) {
            Logger.debug("Cannot migrate manifest type: %s", manifest.manifestId());
            return;
        }

        // Every flag read or written below is keyed by this type's id, so manifest types migrate
        // independently.
        final MigrationPrefs prefs = new MigrationPrefs(App.getInstance());

        // This branch is taken only after a MessagePack or pre-manifest migration has already
        // populated the manifest, so the fixes always work on existing records.
        if (prefs.isManifestV3Migration2Done(manifestType.getId()) || prefs.isPreManifestV3Migrated(manifestType.getId())) {
            // Already migrated earlier: run the follow-up fixes
            if (manifest.size() <= 0) {
                // An empty manifest here means it failed to load
                App.getAnalytics().track("SYS_LOAD_MANIFEST_FAILURE", "location", manifestType.getBackupManifestFile().toString());
                return;
            }

            // Each step checks its own flag, except removeDuplicateBlobs. On later calls, usually
            // only duplicate removal does any work.
            mapMainRecord(manifestType, prefs, manifest);
            migrateFiles(manifestType, prefs, manifest);
            copyOriginals(manifestType, prefs, manifest);

            migrateBlobRecords(manifestType, prefs, manifest);
            removeDuplicateBlobs(manifest);
        } else if (prefs.isManifestV3Migration2Done(manifestType.getId()) || !migrateFromMessagePack(manifestType, prefs, manifest)) {
            if (prefs.isPreManifestV3Migrated(manifestType.getId()) || !migratePreManifest(manifestType, prefs)) {
                // Setting Migration2Done makes the next call take the first branch. If a legacy
                // file exists but could not be read, no flag is set and the next call tries again.
                try {
                    // No legacy manifest file or JSON in any state: mark the migration done
                    if (!AtomicFileUtils.hasAnyState(manifestType.getLegacyManifestFile())
                        && !AtomicFileUtils.hasAnyState(manifestType.getLegacyManifestJsonFile())) {
                        prefs.setManifestV3Migration2Done(manifestType.getId(), true);
                        prefs.setLegacyBackupRestored(manifestType.getId(), true);
                    }
                } catch (IOException e) {
                    // An IOException leaves the flags unset, so the same checks repeat on the next
                    // call.
                    Logger.error(e, "error reading legacy manifest");
                }
            }
        } else {
            // After a fresh MessagePack import, only mimetype detection and original restore run
            // now. The order fix is already flagged, and the blob fixes run on a later call
            // through the first branch.
            migrateFiles(manifestType, prefs, manifest);
            copyOriginals(manifestType, prefs, manifest);
        }
    }

    /** Restore from MessagePack manifest file */
    private static boolean migrateFromMessagePack(MediaManifestType type, MigrationPrefs prefs, MediaManifest manifest) {
        // The JSON file is read only when the binary read returns null. location keeps whichever
        // file succeeded so analytics reports the right one.
        File location = type.getLegacyManifestFile();
        List<ManifestRecord> manifestRecords = ManifestConverter.readManifestRecords(location);
        if (manifestRecords == null) {
            location = type.getLegacyManifestJsonFile();
            manifestRecords = ManifestConverter.readManifestRecords(location);
        }

        if (manifestRecords == null) {
            return false;
        }

        addRecords(manifest, manifestRecords);
        // Setting the order-fix flag makes mapMainRecord return early later, because the records
        // just added come from the same legacy files it would read.
        prefs.setManifestV3Migration2Done(type.getId(), true);
        prefs.setManifestOrderFixMigrated(type.getId(), true);
        App.getAnalytics().track("MESSAGEPACK_MIGRATION", "item count", manifestRecords.size(), "location", location);
        return true;
    }

    /**
     * Adds all records inside one batched update. The one exception is a legacy main FolderRecord
     * when the manifest already has a record under the main folder id, which keeps the manifest
     * from getting a second main folder. current is read once, before the loop.
     */
    private static void addRecords(final MediaManifest manifest, final List<ManifestRecord> records) {
        manifest.performUpdates(10000, () -> {
            // Get current folder record
            FolderRecord current = (FolderRecord) manifest.getRecord(FolderType.MAIN.id);

            for (ManifestRecord r : records) {
                // Don't re-add Folder record if one already exists.
                if (current == null || !(r instanceof FolderRecord) || !((FolderRecord) r).name().equals(FolderType.MAIN.key)) {
                    manifest.addRecord(r);
                }
            }
        });
    }

    /**
     * Turns the legacy app directory into storage tasks for the import/export service. If there
     * are no tasks it returns false and sets no flags. Flags are set as soon as the work is
     * enqueued, not when the import finishes.
     */
    private static boolean migratePreManifest(MediaManifestType type, MigrationPrefs prefs) {
        Collection<StorageTask> tasks = GaltetorFiles.listFolderItems(type.getId(), type.getLegacyAppDirectory());
        if (tasks.isEmpty()) {
            return false;
        }
        ImportExportService.enqueue(tasks);
        prefs.setPreManifestV3Migrated(type.getId(), true);
        prefs.setManifestOrderFixMigrated(type.getId(), true);
        App.getAnalytics().track("PRE_MANIFEST_MIGRATION", "item count", tasks.size(), "location", type.getLegacyAppDirectory());
        return true;
    }

    /**
     * Copies each document's order back from the legacy manifest. The flag is set before anything
     * is read, so an empty or unreadable legacy file is never retried.
     */
    private static void mapMainRecord(MediaManifestType type, MigrationPrefs prefs, MediaManifest manifest) {
        if (!prefs.isManifestOrderFixMigrated(type.getId())) {
            prefs.setManifestOrderFixMigrated(type.getId(), true);
        } else {
            // Already mapped, short circuit
            return;
        }
        List<ManifestRecord> manifestRecords =
                ManifestConverter.readManifestRecords(type.getLegacyManifestFile());

        if (CollectionUtils.isEmpty(manifestRecords)) {
            // Check for legacy json file
            manifestRecords = ManifestConverter.readManifestRecords(type.getLegacyManifestJsonFile());
        }

        if (CollectionUtils.isEmpty(manifestRecords)) {
            return;
        }
        // The legacy main folder had its own record id, while current main-folder documents use
        // FolderType.MAIN.id. Matching needs both ids.
        String folderRecordId = null;
        Map<String, DocumentRecord> documentRecordMap = new HashMap<>(manifestRecords.size());
        // Collect the legacy documents and the ID of the legacy main folder.
        for (ManifestRecord r : manifestRecords) {
            if (r instanceof DocumentRecord) {
                documentRecordMap.put(r.id(), (DocumentRecord) r);
            } else if (r instanceof FolderRecord) {
                if (((FolderRecord) r).name().equals(FolderType.MAIN.key)) {
                    folderRecordId = r.id();
                }
            }
        }
        // Without a legacy main folder, no location is reordered, including folders other than
        // main.
        if (folderRecordId == null) {
            return;
        }

        final String mainFolderId = folderRecordId;
        final Map<String, DocumentRecord> legacyDocMap = documentRecordMap;
        manifest.performUpdates(10000, () -> {
            // Restore each document's order from the legacy manifest. A document in the main
            // folder also matches when the legacy main folder had another ID.
            int changed = 0;
            // Blocks until filesByLocation emits its first map of location id to documents.
            final Map<String, List<DocumentRecord>> records = manifest.filesByLocation().toBlocking().first();
            for (Map.Entry<String, List<DocumentRecord>> entry : records.entrySet()) {
                // Holds the highest order restored in this location; unchanged documents don't
                // raise it. Example: A (legacy 5, current 2) becomes 5 and the maximum becomes 5.
                // B (legacy 3, current 3) is left alone. C, absent from the legacy manifest with
                // order 1, becomes 6.
                long maxNewOrder = 0L;
                List<DocumentRecord> newDocs = new ArrayList<>();
                for (DocumentRecord doc : entry.getValue()) {
                    DocumentRecord legacy = legacyDocMap.get(doc.id());
                    // Check document exists in old manifest and location hasn't changed.
                    if (legacy == null || doc.location() == null ||
                        !(doc.location().equals(legacy.location())
                                || doc.location().equals(FolderType.MAIN.id) && legacy.location().equals(mainFolderId))) {
                        newDocs.add(doc);
                        continue;
                    }

                    if (legacy.order() != doc.order()) {
                        changed++;
                        doc.setOrder(legacy.order());
                        maxNewOrder = Math.max(maxNewOrder, doc.order());
                    }
                }

                // Offset documents not found in the legacy manifest past the restored orders.
                for (DocumentRecord doc : newDocs) {
                    doc.setOrder(doc.order() + maxNewOrder);
                }

                // Renumber the documents of this location.
                ManifestConverter.renumberFiles(entry.getValue());
            }

            // Analytics fire only when at least one order was actually restored.
            if (changed > 0) {
                App.getAnalytics().track("MESSAGEPACK_MIGRATION_ORDER_FIX",
                        "changed item count", changed, "location", type.getLegacyManifestFile());
            }
        });
    }

    /**
     * Decrypts the original variant of each blob with an unknown mimetype and detects its type
     * from the content. Missing or empty files are skipped and keep the unknown type. The flag is
     * set after the update call, so skipped records are not revisited.
     */
    private static void migrateFiles(MediaManifestType type, MigrationPrefs prefs, MediaManifest manifest) {
        if (!prefs.isMimetypeDetected(type.getId())) {
            manifest.performUpdates(10000, () ->
                    manifest.records()
                    .ofType(BlobRecord2.class)
                    .filter(blobRecord -> MimeTypes.isUnknown(blobRecord.mimetype()))
                    .subscribe(blobRecord -> {
                        File file = blobRecord.mipmap().getFile(MediaVariant.ORIGINAL);
                        if (!file.exists() || file.length() == 0) {
                            return;
                        }
                        try (InputStream stream = EncryptedStreams.openEncryptedReader(file)) {
                            blobRecord.setMimetype(FileTypeDetector.detectMimeType(stream));
                        } catch(Exception e){
                            Logger.warn(e, "Couldn't decode mimetype");
                        }
            }));
            prefs.setMimetypeDetected(type.getId(), true);
        }
    }

    /**
     * Only runs for the photos app kind. Blobs with a hash of at least two characters and no
     * original file are copied from the legacy backup. The flag is set once the record stream
     * completes, so files that fail to copy are not retried.
     */
    private static void copyOriginals(final MediaManifestType type,
                                      final MigrationPrefs prefs,
                                      final MediaManifest manifest) {
        if (AlbumKindResolver.getKind() == AppType.PHOTOS && !prefs.isLegacyBackupRestored(type.getId())) {
            manifest.records()
                    .ofType(BlobRecord2.class)
                    .filter(blobRecord -> blobRecord.hash() != null && blobRecord.hash().length() >= 2
                            && !blobRecord.mipmap().getFile(MediaVariant.ORIGINAL).exists())
                    .doOnCompleted(() -> prefs.setLegacyBackupRestored(type.getId(), true))
                    .observeOn(Schedulers.io())
                    .subscribe(blobRecord -> {
                        // Legacy backups are stored under <first two hash chars>/<hash>
                        String path = File.separator + blobRecord.hash().substring(0, 2) + File.separator + blobRecord.hash();
                        // Example: hash "ab12cd" resolves to <legacy backup dir>/ab/ab12cd.
                        File backup = new File(type.getLegacyBackupDirectory(), path);
                        File original = new File(blobRecord.dataDirectory(), MediaVariant.ORIGINAL.name());
                        // Re-checked at copy time on the io scheduler, so an original that already
                        // exists is never overwritten.
                        if (!original.isFile() && backup.isFile()) {
                            try {
                                new BackupRestoreTask(3, new Class[]{IOException.class}, backup, original).runWithRetry();
                            } catch (Throwable e) {
                                // Catching Throwable keeps one failed restore from ending the
                                // subscription for the remaining blobs.
                                Crashlytics.log("Unable to restore file from legacy backup");
                            }
                        }
                    });
        }
    }

    /**
     * Replaces each FileRecord with exactly one blob by a new DocumentRecord. The new record
     * carries the old values minus keys 1, 4 and -1. Each referenced blob is recreated with its
     * values minus keys 1 and 4, attached to the document, and the old blob is removed. The flag
     * is set before the work starts, so the step never repeats, even after a partial failure.
     */
    private static void migrateBlobRecords(MediaManifestType type, MigrationPrefs prefs, MediaManifest manifest) {
        if (!prefs.isSinglePageDocsFixed(type.getId())) {
            prefs.setSinglePageDocsFixed(type.getId(), true);
            manifest.records()
                    .ofType(FileRecord.class)
                    .filter(fileRecord -> fileRecord.getBlobRecordIds().size() == 1)
                    .subscribe(fileRecord -> {
                        // Replace the record with a document record carrying its values and blobs
                        DocumentRecord document = manifest.createFileRecord();
                        Map<Long, Object> values = fileRecord.getValues(false);
                        values.remove(1L);
                        values.remove(4L);
                        values.remove(-1L);
                        document.setValues(values);
                        manifest.addRecord(document);
                        manifest.removeRecord(fileRecord);
                        for (String blobId : fileRecord.getBlobRecordIds()) {
                            BlobRecord2 oldBlob = (BlobRecord2) manifest.getRecord(blobId);
                            // Blob ids with no record are skipped, so the new document gets only
                            // the blobs that were found.
                            if (oldBlob == null) {
                                continue;
                            }
                            BlobRecord2 newBlob = manifest.createBlobRecord();
                            Map<Long, Object> blobValues = oldBlob.getValues(false);
                            blobValues.remove(1L);
                            blobValues.remove(4L);
                            newBlob.setValues(blobValues);
                            document.addBlobRecord(newBlob);
                            manifest.removeRecord(oldBlob);
                        }
                    });
        }
    }

    /**
     * Runs on every call of the first branch and includes invalid records. Blobs whose hash is
     * null or shorter than 3 characters count as unhashed. If no blob is hashed, nothing changes.
     * If some are unhashed, only those are removed. If all are hashed, each hash keeps one blob:
     * the one whose id ends in ":100", otherwise the earliest created. Example: x:100 and y share
     * a hash and z has another, so y is removed.
     */
    private static void removeDuplicateBlobs(MediaManifest manifest) {
        manifest.recordsIncludingInvalid()
                .ofType(DocumentRecord.class)
                .filter(fileRecord -> fileRecord.getBlobRecordIds().size() > 1)
                .subscribe(fileRecord -> {
                    DocumentRecord document = (DocumentRecord) fileRecord;
                    try {
                        // Check for existence of duplicate blobs
                        List<String> blobIds = new ArrayList<>();
                        List<BlobRecord2> found = new ArrayList<>();
                        List<BlobRecord2> invalid = new ArrayList<>();
                        for (String blobId : document.getBlobRecordIds()) {
                            BlobRecord2 blob = (BlobRecord2) manifest.getRecord(blobId);
                            if (blob != null) {
                                // blobIds lists only ids whose record exists. Dangling ids are
                                // therefore dropped whenever the list is written back.
                                blobIds.add(blobId);
                                if (blob.hash() == null || blob.hash().length() < 3) {
                                    invalid.add(blob);
                                } else {
                                    found.add(blob);
                                }
                            }
                        }

                        if (found.isEmpty()) {
                            // No blob record has a hash: nothing to fix.
                            return;
                        }

                        if (!invalid.isEmpty()) {
                            // Mix of blob records with and without hashes: drop the ones without.
                            for (BlobRecord2 toDelete : invalid) {
                                manifest.removeRecord(toDelete);
                                blobIds.remove(toDelete.id());
                            }
                            document.setBlobRecordIds(blobIds);
                            // Duplicates among the hashed blobs are left for a later call once the
                            // unhashed ones are gone.
                            return;
                        }

                        // All blob records have hashes: keep one per hash and remove the others
                        boolean needsUpdate = false;
                        for (List<BlobRecord2> grouped : CollectionUtils.groupBy(found, BlobRecord2::hash).values()) {
                            BlobRecord2 best = CollectionUtils.find(grouped, record -> record.id().endsWith(":100"));
                            if (best == null) {
                                // Otherwise pick by created time
                                best = CollectionUtils.min(grouped, OrderedRecord::createdTime);
                            }

                            // Remove the duplicates
                            if (best != null) {
                                for (BlobRecord2 toDelete : grouped) {
                                    if (!toDelete.id().equals(best.id())) {
                                        manifest.removeRecord(toDelete);
                                        blobIds.remove(toDelete.id());
                                        needsUpdate = true;
                                    }
                                }
                            }
                        }

                        if (needsUpdate) {
                            document.setBlobRecordIds(blobIds);
                        }
                    } catch (Exception e) {
                        Logger.error(e, "error fixing duplicate blob");
                        Crashlytics.logException(e);
                    }
                });
    }
}
