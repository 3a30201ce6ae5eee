/*
 * Declares the note record kind of the storage manifest (type 5, not syncable), with keyed name,
 * type, content, reminder and editable-name fields. A note is tied to a document through the
 * prefix of its id, which is resolved via the manifest.
 */
package unnamed;

import com.getkeepsafe.manifests.Field;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.Record;
import com.galtetor.core.manifests.storage.StorageManifest;

@Record(
   manifest = StorageManifest.class,
   type = 5,
   syncable = false
)
public abstract class NoteRecord extends OrderedRecord {
   @Field(
      key = 20L
   )
   public abstract String name();

   @Field(
      key = 31L
   )
   public abstract int noteType();

   @Field(
      key = 30L
   )
   public abstract String content();

   @Field(
      key = 32L
   )
   public abstract boolean triggersReminder();

   @Field(
      key = 33L
   )
   public abstract boolean nameEditable();

   public abstract void setName(String name);

   public abstract void setNoteType(int noteType);

   public abstract void setContent(String content);

   public abstract void setTriggersReminder(boolean triggersReminder);

   public abstract void setNameEditable(boolean nameEditable);

   /**
    * Defaults are written before super.initialize() runs: note type 0, empty content and name, an
    * editable name and no reminder.
    */
   public <T extends ManifestRecord> T initialize() {
      this.setNoteType(0);
      this.setContent("");
      this.setName("");
      this.setNameEditable(true);
      this.setTriggersReminder(false);
      return super.initialize();
   }

   // The id has the form "<fileRecordId>:<suffix>"
   public String fileRecordId() {
      String fileRecordId = null;
      if(this.id() != null) {
         // 58 is the char code of ':'. For example, id "abc:2" gives "abc", while a null id or one
         // without a colon leaves the result null.
         int indexOfColon = this.id().indexOf(58);
         if(indexOfColon >= 0) {
            fileRecordId = this.id().substring(0, indexOfColon);
         }
      }

      return fileRecordId;
   }

   public DocumentRecord fileRecord() {
      // Returns null when the id has no colon prefix; otherwise it looks the prefix up in the
      // manifest and casts the result to DocumentRecord.
      return this.fileRecordId() == null?null:(DocumentRecord)this.manifest.getRecord(this.fileRecordId());
   }

   public NoteRecord() {
   }
}
