/*
 * Updates a folder record's cover string when it differs, compared null-safely. It reports key 30
 * with the previous and new covers to the manifest before the assignment, so the old value is
 * still readable when reported.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderCoverSetter implements Runnable {
   final FolderRecord$$Impl record;
   final String value;

   public FolderCoverSetter(FolderRecord$$Impl record, String value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.cover == null?this.value != null:!this.record.cover.equals(this.value)) {
         this.record.manifest.trackChangedRecord(this.record, 30L, this.record.cover, this.value);
         this.record.cover = this.value;
      }

   }
}
