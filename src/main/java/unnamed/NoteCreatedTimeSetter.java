/*
 * Runnable that writes a note record's createdTime only if it differs. It reports key 21 with the
 * boxed old and new times to the manifest before assigning, so the old time is still readable.
 */
package unnamed;

import com.galtetor.core.manifests.storage.NotesRecord$$Impl;

public class NoteCreatedTimeSetter implements Runnable {
   final NotesRecord$$Impl record;
   final long value;

   public NoteCreatedTimeSetter(NotesRecord$$Impl record, long value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.createdTime != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 21L, Long.valueOf(this.record.createdTime), Long.valueOf(this.value));
         this.record.createdTime = this.value;
      }

   }
}
