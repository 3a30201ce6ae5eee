/*
 * Presents a document record and its blob record as one MediaItem. Name, id, order and creation
 * time come from the document; size, dimensions, hash, mime type, orientation and upload state
 * come from the blob. Downloads and uploads go through the app file store, with the blob wrapped
 * in UploadableMedia for upload. Both return an error Observable when the blob's manifest is not a
 * StorageManifest.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.io.File;
import rx.Observable;

public class StorageMediaModel implements MediaItem {
    private final BlobRecord2 blob;
    private final DocumentRecord file;

    public StorageMediaModel(DocumentRecord file, BlobRecord2 blob) {
        this.file = file;
        this.blob = blob;
    }

    @Override
    public int getExifOrientation() {
        return blob.exifOrientation();
    }

    @Override
    public void setExifOrientation(int index) {
        blob.setExifOrientation(index);
    }

    @Override
    public String getMimeType() {
        return blob.mimetype();
    }

    @Override
    public Observable<Float> progressFor(MediaVariant variant) {
        return downloadWith(variant, App.getFileStore());
    }

    /**
     * The manifest check happens when the Observable is built, so the result reflects the blob's
     * manifest at call time.
     */
    public Observable<Float> downloadWith(MediaVariant variant, BlobTransferManager manager) {
        return !(blob.manifest() instanceof StorageManifest)
                ? Observable.<Float>error(new IllegalStateException("Cannot download item without a manifest")) : blob.mipmap().download(variant, manager);
    }

    @Override
    public Observable<Float> getProgress() {
        return uploadWith(App.getFileStore());
    }

    /**
     * Only a blob not yet uploaded reaches manager.upload, wrapped in a new UploadableMedia for
     * the same blob.
     */
    public Observable<Float> uploadWith(BlobTransferManager manager) {
        // an item that is already uploaded only succeeds when its original is still on disk
        return !(blob.manifest() instanceof StorageManifest)
                ? Observable.<Float>error(new IllegalStateException("Cannot upload item without a manifest"))
                : isUploaded()
                ? isAvailableFor(MediaVariant.ORIGINAL) ? Observable.<Float>empty()
                : Observable.<Float>error(new IllegalStateException("Upload attempted but original not present on disk."))
                : manager.upload(new UploadableMedia(blob));
    }

    @Override
    public void reset() {
        // Hands cancelTask a new wrapper around the same blob, built the same way as in
        // uploadWith.
        App.getFileStore().cancelTask(new UploadableMedia(blob));
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void refresh() {
        // Whole seconds since the epoch, the same unit SyncedManifest.currentTime uses; for
        // example, 5,999 ms becomes 5.
        long time = System.currentTimeMillis() / 1000L;
        blob.setSpaceSaverDownloadTime(time);
    }

    @Override
    public boolean isHidden() {
        // A file with no folder record is never hidden; otherwise it is hidden when its folder's
        // space-save flag is set.
        FolderRecord folder = file.locationRecord();
        return folder != null && folder.spaceSaveContents();
    }

    @Override
    public String getId() {
        return file.id();
    }

    @Override
    public File fileFor(MediaVariant variant) {
        return blob.mipmap().getFile(variant);
    }

    @Override
    public boolean isAvailableFor(MediaVariant variant) {
        // Short-circuits on the manifest type, so a blob without a MediaManifest reports
        // unavailable without touching its mipmap.
        return blob.manifest() instanceof MediaManifest && blob.mipmap().getFile(variant).exists();
    }

    @Override
    public Observable<File> thumbnailFor(MediaVariant variant) {
        // loadAsync emits the mipmap object, and the map turns it into the File for the requested
        // variant.
        return blob.mipmap().loadAsync(variant).map(o -> ((BlobMipmap) o).getFile(variant));
    }

    @Override
    public String getName() {
        return file.name();
    }

    @Override
    public String getHash() {
        return blob.hash();
    }

    @Override
    public long getDateTaken() {
        // The document's order value serves as the date taken.
        return file.order();
    }

    @Override
    public long getDateAdded() {
        return file.createdTime();
    }

    @Override
    public long getSize() {
        return blob.size();
    }

    @Override
    public int getWidth() {
        return blob.widthInPixels();
    }

    @Override
    public int getHeight() {
        return blob.heightInPixels();
    }

    @Override
    public boolean isUploaded() {
        return blob.isUploaded();
    }

    @Override
    public boolean isFavorite() {
        return blob.verificationState() == VerificationState.VERIFIED;
    }

    @Override
    public boolean isVerified() {
        return file instanceof FileRecord;
    }

    @Override
    public int compareTo(MediaItem o) {
        return compareItems(o);
    }

    public int compareItems(MediaItem item) {
        // compareTo delegates here, so sorting uses dateOrder with this item as the left operand.
        return dateOrder.compare(this, item);
    }

    @Override
    public String toString() {
        return "<MediaModel blob=" + blob + ", file=" + file + ">";
    }
}
