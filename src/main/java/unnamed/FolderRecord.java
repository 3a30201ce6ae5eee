/*
 * Declares the folder record kind of the storage manifest (type 1) as abstract getters and setters
 * keyed by @Field numbers. ViewMode and FolderType are stored through the two converters.
 * Initialization, content queries and bulk deletion all run through the shared manifest, and a
 * document belongs to this folder when its location equals this folder's id.
 */
package unnamed;

import com.getkeepsafe.manifests.Field;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.Record;
import com.galtetor.core.manifests.storage.StorageManifest;
import rx.Observable;

@Record(
   manifest = StorageManifest.class,
   type = 1
)
public abstract class FolderRecord extends OrderedRecord {
   @Field(
      key = 20L
   )
   public abstract String name();

   public abstract void setName(String name);

   @Field(
      key = 30L
   )
   public abstract String cover();

   public abstract void setCover(String cover);

   @Field(
      key = 31L
   )
   public abstract String password();

   public abstract void setPassword(String password);

   @Field(
      key = 32L
   )
   public abstract boolean syncContents();

   public abstract void setSyncContents(boolean syncContents);

   @Field(
      key = 34L
   )
   public abstract boolean spaceSaveContents();

   public abstract void setSpaceSaveContents(boolean spaceSaveContents);

   @Field(
      converter = DisplayTypeConverter.class,
      key = 36L
   )
   public abstract ViewMode displayType();

   public abstract void setDisplayType(ViewMode displayType);

   @Field(
      converter = SpecialTypeConverter.class,
      key = 33L
   )
   public abstract FolderType specialType();

   public abstract void setSpecialType(FolderType specialType);

   /**
    * Base initialization and the three default flags run inside a single performUpdates call, so a
    * new folder starts syncable, space-saving and syncing contents as one batch of changes.
    */
   public <T extends ManifestRecord> T initialize() {
      return (T) this.manifest.performUpdates(10000, () -> {
         ManifestRecord record = super.initialize();
         this.setSyncable(true);
         this.setSpaceSaveContents(true);
         this.setSyncContents(true);
         return record;
      });
   }

   public Observable<DocumentRecord> containedFiles() {
      return this.manifest.records().ofType(DocumentRecord.class).filter((documentRecord) -> {
         return documentRecord.location().equals(this.id());
      });
   }

   /**
    * Applies the same location-equals-id test as containedFiles, but draws from the manifest's
    * recordsIncludingInvalid stream instead of records().
    */
   public Observable<DocumentRecord> containedFilesIncludingInvalid() {
      return ((StorageManifest)this.manifest).recordsIncludingInvalid().ofType(DocumentRecord.class).filter((documentRecord) -> {
         return documentRecord.location().equals(this.id());
      });
   }

   /**
    * Blocks until the stream finishes, calling removeFile for each contained document, invalid
    * ones included, all inside one performUpdates call.
    */
   public void deleteFolderContents() {
      this.manifest.performUpdates(10017, () -> {
         this.containedFilesIncludingInvalid().toBlocking().forEach((it) -> {
            ((StorageManifest)this.manifest).removeFile(it);
         });
      });
   }

   /**
    * Holds the manifest's modification lock while scanning. The reduce is seeded with 0, so an
    * empty folder gives 0; for example, orders 3, 7 and 5 give max(max(max(0,3),7),5) = 7.
    */
   public long maxOrder() {
      synchronized(this.manifest.modificationLock()) {
         return ((Long)this.containedFiles().map((fileRecord) -> {
            return ((DocumentRecord)fileRecord).order();
         }).reduce(Long.valueOf(0L), (maxOrderLong, orderLong) -> {
            return Long.valueOf(Math.max(maxOrderLong.longValue(), orderLong.longValue()));
         }).toBlocking().single()).longValue();
      }
   }

   public FolderRecord() {
   }
}
