/*
 * Flips a note's nameEditable flag only when it actually changes. It reports key 33 with the old
 * and new Boolean values to the manifest before assigning, so an unchanged flag is never tracked.
 */
package unnamed;

import com.galtetor.core.manifests.storage.NotesRecord$$Impl;

public class NoteNameEditableSetter implements Runnable {
   final NotesRecord$$Impl record;
   final boolean value;

   public NoteNameEditableSetter(NotesRecord$$Impl record, boolean value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.nameEditable != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 33L, Boolean.valueOf(this.record.nameEditable), Boolean.valueOf(this.value));
         this.record.nameEditable = this.value;
      }

   }
}
