/*
 * Holds a manifest of storage records (folders, documents, blobs, notes and vault name and user
 * records), hides invalid documents and blobs from the inherited record streams, and wraps
 * multi-step edits in `performUpdates` calls tagged with numeric codes. The constructors assign
 * disk IO, network IO and a record factory, then `initObservables` subscribes handlers to the
 * deleted, modified and added streams. Deleted blobs have their data directories removed when no
 * remaining blob references them, and flag-cleared or uploaded blobs trigger downloads of their
 * media variants. Query helpers block on `records()` to count, group, find and merge records.
 * After loading, `performPostLoadActions` caches blob ids in their documents and writes vault and
 * member names to `VaultPreferences`.
 */
package com.galtetor.core.manifests.storage;

import android.text.TextUtils;

import com.getkeepsafe.manifests.ChangeSet;
import com.getkeepsafe.manifests.DiskIO;
import com.getkeepsafe.manifests.Manifest;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.NetworkIO;
import com.getkeepsafe.manifests.RecordFactory;
import com.getkeepsafe.manifests.converters.MsgPackConverter;
import com.galtetor.app.App;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.BlobMipmap;
import unnamed.BlobRecord2;
import unnamed.Preconditions;
import okhttp3.OkHttpClient;
import unnamed.DocumentRecord;
import unnamed.FileKeyUtils;
import unnamed.FileRecord;
import unnamed.FileSpec;
import unnamed.FolderRecord;
import unnamed.FolderType;
import unnamed.Logger;
import unnamed.MediaVariant;
import unnamed.MimeTypes;
import unnamed.NamedRecord;
import unnamed.NetworkGatedSyncManifest;
import unnamed.NetworkStatusMonitor;
import unnamed.NoteRecord;
import unnamed.ServerClock;
import unnamed.SyncEventStore;
import unnamed.UserRecord;
import rx.functions.Func0;
import unnamed.VaultPreferences;
import rx.Observable;

@SuppressWarnings("all")
public class StorageManifest extends Manifest {

    private final DiskIO diskIO;
    public final File root;
    private final NetworkIO networkIO;
    private final RecordFactory recordFactory;
    protected final String manifestId;

    /**
     * This disk-only constructor passes null network IO, so `networkIO()` returns null for a
     * manifest built this way.
     */
    public StorageManifest(File root, String manifestId, DiskIO diskIO) {
        this(root, manifestId, null, diskIO);
    }

    public StorageManifest(File root, String manifestId, NetworkIO networkIO, DiskIO diskIO) {
        this.root = root;
        this.manifestId = manifestId;
        this.networkIO = networkIO;
        this.diskIO = diskIO;
        this.recordFactory = RecordFactory.factoryForClass(StorageManifest.class);
        // Runs only after every field is assigned, because the subscribed handlers call back into
        // this instance through `records()` and `size()`.
        initObservables();
    }

    public StorageManifest(
            File root,
            DiskIO diskIO,
            String databaseName,
            ServerClock serverClock,
            String manifestId,
            String namespace,
            String storeName,
            ApiClient apiClient,
            OkHttpClient source,
            NetworkStatusMonitor monitor,
            Func0<Boolean> isNetworkSyncDisabled) {
        // The sync event store is built from `databaseName` and handed to the network-gated sync
        // object below, together with `MsgPackConverter`, the HTTP client, the network monitor and
        // the sync-disabled switch.
        SyncEventStore syncEventStore = new SyncEventStore(databaseName);

        this.diskIO = diskIO;
        // `this` is passed here before `recordFactory`, `manifestId` and `root` are assigned, so
        // anything that reads those fields during this call sees null.
        this.networkIO = new NetworkGatedSyncManifest(
                this,
                syncEventStore,
                serverClock,
                manifestId,
                namespace,
                storeName,
                apiClient,
                MsgPackConverter.INSTANCE,
                source,
                monitor,
                isNetworkSyncDisabled);
        this.recordFactory = RecordFactory.factoryForClass(StorageManifest.class);
        this.manifestId = manifestId;
        this.root = root;
        initObservables();
    }

    private void initObservables() {
        // Deleted blob records are grouped by `bufferUntilQuiet`, so a burst of deletions triggers
        // one scan of the remaining records instead of one scan per deletion.
        recordDeletedObservable()
            .subscribeOn(Schedulers.io())
            .ofType(BlobRecord2.class)
            .publish(StorageManifest::bufferUntilQuiet)
            .subscribe(this::deleteUnreferencedFiles);

        // When a change set shows field -32 of a blob record changing to false, the original is
        // downloaded, plus the thumbnail and preview for previewable types.
        recordModifiedObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .filter(StorageManifest::isBlobFlagCleared)
            .map(StorageManifest::asBlobRecord)
            .subscribe(StorageManifest::downloadOriginalAndPreviews);

        // Newly added blobs already marked uploaded get all three variants downloaded; invalid
        // records were already dropped by the overridden `recordAddedObservable`.
        recordAddedObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .ofType(BlobRecord2.class)
            .filter(BlobRecord2::isUploaded)
            .subscribe(StorageManifest::downloadPreviewsAndOriginal);
    }

    // Batches items that arrive within 10 ms of each other.
    public static <T> Observable<List<T>> bufferUntilQuiet(Observable<T> source) {
        // The debounced copy of `source` serves as the boundary signal: each time 10 ms pass with
        // no new item, the buffer collected so far is emitted. For example, items at 0, 4 and 8 ms
        // followed by silence give one list of three. The `publish` call in `initObservables` lets
        // `buffer` and `debounce` share one subscription.
        return source.buffer(source.debounce(10L, TimeUnit.MILLISECONDS));
    }

    public void deleteUnreferencedFiles(List<BlobRecord2> blobRecords) {
        // Collects the data directories of every valid blob still in the manifest, blocking until
        // done. A deleted blob's directory is removed only when no remaining valid blob points at
        // it, so two blobs sharing a directory keep it until both are gone.
        Set<File> fileIds = records()
            .ofType(BlobRecord2.class)
            .map(BlobRecord2::dataDirectory)
            .collect(this::newSizedHashSet, HashSet::add)
            .toBlocking()
            .single();

        for (BlobRecord2 blobRecord : blobRecords) {
            File file = blobRecord.dataDirectory();
            // Each deleted blob is detached from the manifest id whether or not its directory is
            // removed.
            blobRecord.setManifestId(null);
            if (file != null && !fileIds.contains(file)) {
                FileUtils.deleteDirectory(file);
            }
        }
    }

    public HashSet<File> newSizedHashSet() {
        // The initial capacity comes from the inherited `size()`.
        return new HashSet<>(size());
    }

    public static Boolean isBlobFlagCleared(ChangeSet.RecordChanges changes) {
        // Returns true only for a blob record whose change map has key -32 with a new value of
        // false; another record type, a missing key or a change to true all give false.
        return changes.record instanceof BlobRecord2
            && changes.changes.containsKey(-32L)
            && changes.changes.get(-32L).newValue.equals(false);
    }

    public static BlobRecord2 asBlobRecord(ChangeSet.RecordChanges changes) {
        return (BlobRecord2) changes.record;
    }

    /**
     * The original is always requested; the thumbnail and preview are requested only when
     * `MimeTypes.isPreviewable` accepts the blob's mimetype.
     */
    public static void downloadOriginalAndPreviews(BlobRecord2 blobRecord) {
        blobRecord.mipmap().download(MediaVariant.ORIGINAL, App.getFileStore());
        if (MimeTypes.isPreviewable(blobRecord.mimetype())) {
            blobRecord.mipmap().download(MediaVariant.THUMBNAIL, App.getFileStore());
            blobRecord.mipmap().download(MediaVariant.PREVIEW, App.getFileStore());
        }
    }

    /**
     * Requests all three variants in the order thumbnail, preview, original, whatever the
     * mimetype.
     */
    public static void downloadPreviewsAndOriginal(BlobRecord2 merged) {
        merged.mipmap().download(MediaVariant.THUMBNAIL, App.getFileStore());
        merged.mipmap().download(MediaVariant.PREVIEW, App.getFileStore());
        merged.mipmap().download(MediaVariant.ORIGINAL, App.getFileStore());
    }

    /**
     * Builds the record through the factory by interface class and initializes it, but does not
     * add it to the manifest; callers such as `createFolderRecordWithFields` call `addRecord`
     * themselves.
     */
    protected <T extends ManifestRecord> T createInitializedRecord(Class<T> type) {
        return recordFactory.create(type).initialize();
    }

    public String manifestId() {
        return manifestId;
    }

    @Override
    public Observable<ManifestRecord> records() {
        // Invalid documents and blobs are hidden from every query built on `records()`;
        // `recordsIncludingInvalid` gives the unfiltered stream.
        return super.records().filter(StorageManifest::validRecord);
    }

    public Observable<ManifestRecord> recordsIncludingInvalid() {
        return super.records();
    }

    @Override
    public Observable<ManifestRecord> recordAddedObservable() {
        return super.recordAddedObservable().filter(StorageManifest::validRecord);
    }

    /**
     * Only `DocumentRecord` and `BlobRecord2` are checked, and every other type is valid. A
     * document is valid when its first blob passes `validBlobRecord`, and any exception while
     * fetching that blob counts as invalid. A blob must also be linked to a file record.
     */
    public static boolean validRecord(ManifestRecord record) {
        if (record instanceof DocumentRecord) {
            DocumentRecord file = (DocumentRecord) record;
            try {
                if (!validBlobRecord(file.getFirstBlobRecord())) {
                    return invalid(record);
                }
            } catch (Exception e) {
                return invalid(record);
            }
        } else if (record instanceof BlobRecord2) {
            BlobRecord2 blobRecord = (BlobRecord2) record;
            if (blobRecord.fileRecord() == null || !validBlobRecord(blobRecord)) {
                return invalid(record);
            }
        }
        return true;
    }

    /**
     * Requires a non-null hash of at least three characters, plus either the uploaded flag or a
     * local file for the original, thumbnail or preview. For example, hash "ab" fails regardless
     * of files, while a non-uploaded blob whose only local file is a thumbnail passes.
     */
    private static boolean validBlobRecord(BlobRecord2 record) {
        return record != null
            && validHash(record)
            && (record.isUploaded() || record.mipmap().getFile(MediaVariant.ORIGINAL).isFile()
            || record.mipmap().getFile(MediaVariant.THUMBNAIL).isFile()
            || record.mipmap().getFile(MediaVariant.PREVIEW).isFile());
    }

    private static boolean validHash(BlobRecord2 blobRecord) {
        return blobRecord.hash() != null && blobRecord.hash().length() >= 3;
    }

    /**
     * Always returns false; every rejection in `validRecord` goes through it.
     */
    private static boolean invalid(ManifestRecord record) {
        return false;
    }

    @Override
    public Observable<ChangeSet.RecordChanges> recordModifiedObservable() {
        // Modifications to records that fail `validRecord` are dropped here, so
        // `isBlobFlagCleared` only ever sees valid records.
        return super.recordModifiedObservable().filter(StorageManifest::isValidChange);
    }

    public static Boolean isValidChange(ChangeSet.RecordChanges recordChanges) {
        return validRecord(recordChanges.record);
    }

    /**
     * Returns a `DocumentRecord`, the type used by `addEncryptedFile` and the file helpers below.
     */
    public DocumentRecord createFileRecord() {
        return createInitializedRecord(DocumentRecord.class);
    }

    public FileRecord createDocumentRecord() {
        return createInitializedRecord(FileRecord.class);
    }

    public FolderRecord createFolderRecord() {
        return createInitializedRecord(FolderRecord.class);
    }

    public BlobRecord2 createBlobRecord() {
        return createInitializedRecord(BlobRecord2.class);
    }

    public NoteRecord createNotesRecord() {
        return createInitializedRecord(NoteRecord.class);

    }

    public FolderRecord createFolderRecord(String name, long createdTime, long modifiedTime, long order, String cover, String password, boolean syncContents, FolderType safe) {
        // Runs the creation inside `performUpdates` with code 10026, the same code
        // `createFolderRecordIfUniqueName` uses, and casts the returned value back to a folder.
        return (FolderRecord)performUpdates(10026, () -> createFolderRecordWithFields(name, createdTime, modifiedTime, order, cover, password, syncContents, safe));
    }

    public FolderRecord createFolderRecordWithFields(String name, long createdTime, long modifiedTime, long order, String cover, String password, boolean syncContents, FolderType safe) {
        // All fields are set before `addRecord`, so the record is complete when it is added;
        // syncable is always forced to true.
        FolderRecord folderRecord = createFolderRecord();
        folderRecord.setName(name);
        folderRecord.setCreatedTime(createdTime);
        folderRecord.setModifiedTime(modifiedTime);
        folderRecord.setOrder(order);
        folderRecord.setCover(cover);
        folderRecord.setPassword(password);
        folderRecord.setSyncContents(syncContents);
        folderRecord.setSpecialType(safe);
        folderRecord.setSyncable(true);
        addRecord(folderRecord);
        return folderRecord;
    }

    /**
     * Creates and sets the id on a vault name record, but this method does not add it to the
     * manifest; the same holds for `createFamilyVaultUserRecord` below.
     */
    public NamedRecord createFamilyVaultNameRecord(String familyVaultId) {
        NamedRecord familyVaultNameRecord = createInitializedRecord(NamedRecord.class);
        familyVaultNameRecord.setId(familyVaultId);
        return familyVaultNameRecord;
    }

    public UserRecord createFamilyVaultUserRecord(String userId) {
        UserRecord familyVaultUserRecord = createInitializedRecord(UserRecord.class);
        familyVaultUserRecord.setId(userId);
        return familyVaultUserRecord;
    }

    public FolderRecord createFolderRecordIfUniqueName(String name) {
        return (FolderRecord)performUpdates(10026, () -> createUniqueFolderRecord(name));
    }

    public FolderRecord createUniqueFolderRecord(String name) {
        // Returns null when a valid folder with the same name already exists, compared
        // case-insensitively through `hasName`, so an existing "Photos" blocks "photos".
        FolderRecord folder = folderWithName(name);
        if (folder != null) {
            return null;
        }
        folder = (FolderRecord) createFolderRecord().initialize();
        folder.setName(name);
        addRecord(folder);
        return folder;
    }

    public FolderRecord folderWithName(String folderName) {
        // Returns the first valid folder whose name matches, or null when none does.
        return records()
            .ofType(FolderRecord.class)
            .filter(folderRecord -> hasName(folderName, folderRecord))
            .toBlocking()
            .firstOrDefault(null);
    }

    public static Boolean hasName(String name, FolderRecord folderRecord) {
        // A null argument simply returns false, but a folder with a null name throws
        // `NullPointerException`.
        return folderRecord.name().equalsIgnoreCase(name);
    }

    public int fileCount() {
        // Counts only valid documents, because `records()` filters out invalid ones, and blocks
        // until the stream completes; the two counts below work the same way.
        return records().ofType(DocumentRecord.class).count().toBlocking().single();
    }

    public int nonUploadedFileCount() {
        return records().ofType(DocumentRecord.class).filter(StorageManifest::isNotUploaded).count().toBlocking().single();
    }

    public static Boolean isNotUploaded(DocumentRecord documentRecord) {
        return !documentRecord.isUploaded();
    }

    public int uploadedFileCount() {
        return records().ofType(DocumentRecord.class).filter(DocumentRecord::isUploaded).count().toBlocking().single();
    }

    public void moveFile(DocumentRecord file, FolderRecord folder, long order) {
        // Each call is its own `performUpdates` with code 10019, including the per-file calls made
        // during a folder merge.
        performUpdates(10019, () -> applyMove(file, folder, order));
    }

    public static void applyMove(DocumentRecord fileRecord, FolderRecord folder, long order) {
        // For example, a file in folder A that is A's cover, moved to B, clears A's cover and
        // takes location B with the new order. Moving a file to its current folder changes
        // nothing, not even its order. A file with no location is simply placed.
        String existingLocation = fileRecord.location();
        String newDestination = folder.id();

        if (existingLocation != null) {
            if (existingLocation.equals(newDestination)) {
                return;
            }
            // Clear cover if the file is being moved from a folder for which it is the cover.
            FolderRecord existingFolderRecord = fileRecord.locationRecord();
            if (existingFolderRecord != null && fileRecord.id().equals(existingFolderRecord.cover())) {
                existingFolderRecord.setCover(null);
            }
        }

        fileRecord.setLocation(newDestination);
        fileRecord.setOrder(order);
    }

    public void removeFile(DocumentRecord file) {
        performUpdates(10016, () -> removeFileAndRecords(file));
    }

    public void removeFileAndRecords(DocumentRecord fileRecord) {
        // Blobs are found through the stored id list when it is non-empty; otherwise they are
        // found by the id prefix "fileId:", so file "f1" removes valid blobs such as "f1:0" and
        // "f1:1".
        List<String> blobRecordIds = fileRecord.blobRecordIds();
        if (blobRecordIds == null || blobRecordIds.isEmpty()) {
            String prefix = fileRecord.id() + ":";
            records()
                .ofType(BlobRecord2.class)
                .filter(blobRecord -> hasIdPrefix(prefix, blobRecord))
                .subscribe(this::removeRecord);
        } else {
            for (String blobRecordId : blobRecordIds) {
                ManifestRecord blobRecord = getRecord(blobRecordId);
                if (blobRecord != null) {
                    removeRecord(blobRecord);
                }
            }
        }
        // Remove note records stored in this file.
        for (NoteRecord noteRecord : fileRecord.notesRecords().toBlocking().toIterable()) {
            removeRecord(noteRecord);
        }
        // The document is removed last, after its blobs and notes.
        removeRecord(fileRecord);
    }

    public static Boolean hasIdPrefix(String prefix, BlobRecord2 blobRecord2) {
        return blobRecord2.id().startsWith(prefix);
    }

    public void mergeFolders(FolderRecord source, FolderRecord target, boolean appendToTarget) {
        // The arguments are reordered for `mergeFolderContents`, and code 10030 wraps the whole
        // merge.
        performUpdates(10030, () -> mergeFolderContents(appendToTarget, target, source));
    }

    public void mergeFolderContents(boolean appendToTarget, FolderRecord target, FolderRecord source) {
        // With `appendToTarget`, files get orders after `target.maxOrder()` in iteration order, so
        // a maximum of 7 yields 8, 9, 10; otherwise each file keeps its own order. Invalid files
        // are moved too, and the source folder is removed afterwards.
        long order = appendToTarget ? target.maxOrder() : 0;
        for (DocumentRecord file : source.containedFilesIncludingInvalid().toBlocking().toIterable()) {
            moveFile(file, target, appendToTarget ? ++order : file.order());
        }
        removeRecord(source);
    }

    public BlobRecord2 addEncryptedFile(
            String parentId,
            String fileName,
            File blobFile,
            File previewFile,
            File thumbnailFile,
            FileSpec fileSpec) throws IOException {

        // Fails through `Preconditions.checkArgument` unless `parentId` names an existing record.
        // The records are built and configured here but added only inside `performUpdates`, with
        // code 10021.
        Preconditions.checkArgument(containsRecord(parentId));
        DocumentRecord documentRecord = createFileRecord();
        documentRecord.setName(fileName);
        documentRecord.setLocation(parentId);
        BlobRecord2 blobRecord2 = createBlobRecord();
        blobRecord2.setHash(fileSpec.hash);
        blobRecord2.setSize(FileKeyUtils.getPayloadSize(blobFile));
        blobRecord2.setSyncable(false);
        blobRecord2.setMimetype(MimeTypes.fromFileName(fileName));

        // Returns null when storing the blob files fails in `addFileAndBlobs`.
        return (BlobRecord2) performUpdates(10021, () -> addFileAndBlobs(documentRecord, blobRecord2, blobFile, previewFile, thumbnailFile));
    }

    public BlobRecord2 addFileAndBlobs(
            DocumentRecord file,
            BlobRecord2 blob,
            File blobFile,
            File previewFile,
            File thumbnailFile) {
        addRecord(file);
        file.addBlobRecord(blob);
        try {
            BlobMipmap mipmap = blob.mipmap();
            // The original is stored first and is required. The preview and thumbnail are stored
            // only when their file exists and is non-empty. Any `IOException` removes both records
            // and makes the method return null.
            mipmap.storeFile(blobFile, MediaVariant.ORIGINAL);
            if (previewFile != null && previewFile.exists() && previewFile.length() > 0) {
                mipmap.storeFile(previewFile, MediaVariant.PREVIEW);
            }
            if (thumbnailFile != null && thumbnailFile.exists() && thumbnailFile.length() > 0) {
                mipmap.storeFile(thumbnailFile, MediaVariant.THUMBNAIL);
            }
        } catch (IOException e) {
            Logger.error(e, "Error importing blobs");
            removeRecord(file);
            removeRecord(blob);
            blob = null;
        }
        return blob;
    }

    public long bytesToDownload() {
        // Sums the sizes of valid blobs that are uploaded but have no local original, starting
        // from 0, so an empty manifest yields 0. For example, two such blobs of 100 and 250 bytes
        // give 350.
        return records()
            .ofType(BlobRecord2.class)
            .filter(StorageManifest::needsDownload)
            .map(BlobRecord2::size)
            .reduce(0l, StorageManifest::sumLongs)
            .toBlocking()
            .single();
    }

    public static Boolean needsDownload(BlobRecord2 blobRecord2) {
        return blobRecord2.isUploaded() && !blobRecord2.mipmap().getFile(MediaVariant.ORIGINAL).exists();
    }

    public static Long sumLongs(Long accumulator, Long value) {
        return accumulator + value;
    }

    public void fullSync() {
        // Builds a single `ChangeSet` that treats every valid syncable record as an addition, and
        // passes it to `sync` on the main thread.
        records()
            .filter(ManifestRecord::syncable)
            .collect(ChangeSet::new, ChangeSet::trackAddition)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::sync);
    }

    /**
     * Returns an observable that emits a map of a file location ID to a list of the files in that location.
     */
    public Observable<Map<String, List<DocumentRecord>>> filesByLocation() {
        return filesByLocation(records());
    }

    /**
     * Documents with a null or empty location are skipped, and the map is filled by
     * `addToLocationMap` in stream order.
     */
    public static Observable<Map<String, List<DocumentRecord>>> filesByLocation(Observable<ManifestRecord> manifestRecords) {
        return manifestRecords
            .ofType(DocumentRecord.class)
            .filter(StorageManifest::hasLocation)
            .collect(HashMap::new, StorageManifest::addToLocationMap);
    }

    public static Boolean hasLocation(DocumentRecord documentRecord) {
        return !TextUtils.isEmpty(documentRecord.location());
    }

    public static void addToLocationMap(Map<String, List<DocumentRecord>> filesByLocation, DocumentRecord documentRecord) {
        // For example, documents at locations A, B, A produce {A: [first, third], B: [second]}.
        String locationId = documentRecord.location();
        if (filesByLocation.containsKey(locationId)) {
            filesByLocation.get(locationId).add(documentRecord);
        } else {
            List<DocumentRecord> fileList = new ArrayList<>();
            fileList.add(documentRecord);
            filesByLocation.put(locationId, fileList);
        }
    }

    public void mergeFoldersWithDuplicateNames() {
        Map<String, List<FolderRecord>> folderMap = new HashMap<>();

        // Groups valid folders by exact, case-sensitive name, unlike `hasName`, so "Photos" and
        // "photos" are not merged here.
        for (FolderRecord folderRecord : records().ofType(FolderRecord.class).toBlocking().toIterable()) {
            List<FolderRecord> duplicates = folderMap.get(folderRecord.name());
            if (duplicates == null) {
                duplicates = new ArrayList<>(1);
                folderMap.put(folderRecord.name(), duplicates);
            }
            duplicates.add(folderRecord);
        }
        for (List<FolderRecord> duplicates : folderMap.values()) {
            if (duplicates.size() > 1) {
                // Choose a folder as the target for the merge.
                FolderRecord targetFolder = null;
                // A folder whose id equals the TRASH or MAIN id becomes the target; otherwise the
                // most recently modified folder does. Every other folder in the group is merged
                // into it without appending, so file orders are kept, and each source is then
                // removed.
                for (FolderRecord folderRecord : duplicates) {
                    if (folderRecord.id().equals(FolderType.TRASH.id) || folderRecord.id().equals(FolderType.MAIN.id)) {
                        targetFolder = folderRecord;
                        break;
                    }
                }
                if (targetFolder == null) {
                    // Find the most recently modified folder for the merge if no folder matches the system type.
                    targetFolder = Collections.max(duplicates, StorageManifest::compareModifiedTime);
                }
                for (FolderRecord source : duplicates) {
                    if (source != targetFolder) {
                        mergeFolders(source, targetFolder, false);
                    }
                }
            }
        }

    }

    public static int compareModifiedTime(FolderRecord folder, FolderRecord other) {
        // Gives an ascending comparison of modified times.
        return new Long(folder.modifiedTime()).compareTo(other.modifiedTime());
    }

    @Override
    public NetworkIO networkIO() {
        // Null when the manifest was built with the disk-only constructor.
        return this.networkIO;
    }

    @Override
    public DiskIO diskIO() {
        return this.diskIO;
    }

    @Override public void performPostLoadActions() {
        super.performPostLoadActions();

        // After the base load, every valid record is walked once to populate the caches.
        Observable<ManifestRecord> manifestRecordObservable = records();
        Iterable<ManifestRecord> manifestRecords = manifestRecordObservable.toBlocking().toIterable();
        cacheRecords(manifestRecords, true);
    }

    /**
     * Blob records are cached only when `cacheForBlob` is true; name and user records are handled
     * either way, and all other types are ignored.
     */
    public static void cacheRecords(Iterable<ManifestRecord> manifestRecordsIterable, boolean cacheForBlob) {
        Iterator<ManifestRecord> iterator = manifestRecordsIterable.iterator();

        while(iterator.hasNext()) {
            ManifestRecord manifestRecord = iterator.next();
            if (cacheForBlob && manifestRecord instanceof BlobRecord2) {
                cacheBlobRecord((BlobRecord2)manifestRecord);
            } else if (manifestRecord instanceof NamedRecord) {
                cacheFamilyVaultNameRecord((NamedRecord)manifestRecord);
            } else if (manifestRecord instanceof UserRecord) {
                cacheFamilyVaultUserRecord((UserRecord) manifestRecord);
            }
        }

    }

    private static void cacheFamilyVaultUserRecord(UserRecord userRecord) {
        String username = userRecord.username();
        // Null or empty usernames are not written; empty vault names are skipped the same way
        // below.
        if (username != null && !username.isEmpty()) {
            VaultPreferences.setMemberName(userRecord.id(), username);
        }

    }

    private static void cacheFamilyVaultNameRecord(NamedRecord nameRecord) {
        String name = nameRecord.name();
        if (name != null && !name.isEmpty()) {
            VaultPreferences.setVaultName(nameRecord.id(), name);
        }

    }

    private static void cacheBlobRecord(BlobRecord2 blobRecord) {
        DocumentRecord file = blobRecord.fileRecord();
        // Skips blobs with no file record, and does not cache an id that the document already
        // lists.
        if (file != null && !file.getBlobRecordIds().contains(blobRecord.id())) {
            file.cacheBlobRecordId(blobRecord);
        }

    }
}
