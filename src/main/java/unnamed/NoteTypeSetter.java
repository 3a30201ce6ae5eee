package unnamed;

import com.galtetor.core.manifests.storage.NotesRecord$$Impl;

public class NoteTypeSetter implements Runnable {
   final NotesRecord$$Impl record;
   final int value;

   public NoteTypeSetter(NotesRecord$$Impl record, int value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      // Equal values are skipped, and the change is tracked under key 31, the noteType field key.
      if(this.record.noteType != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 31L, Integer.valueOf(this.record.noteType), Integer.valueOf(this.value));
         this.record.noteType = this.value;
      }

   }
}
