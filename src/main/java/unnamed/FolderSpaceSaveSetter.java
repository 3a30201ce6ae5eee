/*
 * Runnable that sets a folder's spaceSaveContents flag only when it changes. It reports key 34
 * with the old and new Boolean values to the manifest before assigning, so the prior flag is still
 * readable then.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderSpaceSaveSetter implements Runnable {
   final FolderRecord$$Impl record;
   final boolean value;

   public FolderSpaceSaveSetter(FolderRecord$$Impl record, boolean value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.spaceSaveContents != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 34L, Boolean.valueOf(this.record.spaceSaveContents), Boolean.valueOf(this.value));
         this.record.spaceSaveContents = this.value;
      }

   }
}
