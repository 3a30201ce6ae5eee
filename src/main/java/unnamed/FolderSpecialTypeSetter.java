/*
 * Replaces a folder's specialType FolderType when it differs by equals, null-safely on both sides.
 * It reports key 33 with the old and new types to the manifest before the field is overwritten.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderSpecialTypeSetter implements Runnable {
   final FolderRecord$$Impl record;
   final FolderType value;

   public FolderSpecialTypeSetter(FolderRecord$$Impl record, FolderType value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.specialType == null?this.value != null:!this.record.specialType.equals(this.value)) {
         this.record.manifest.trackChangedRecord(this.record, 33L, this.record.specialType, this.value);
         this.record.specialType = this.value;
      }

   }
}
