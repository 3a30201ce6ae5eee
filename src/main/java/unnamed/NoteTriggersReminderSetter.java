package unnamed;

import com.galtetor.core.manifests.storage.NotesRecord$$Impl;

public class NoteTriggersReminderSetter implements Runnable {
   final NotesRecord$$Impl record;
   final boolean value;

   public NoteTriggersReminderSetter(NotesRecord$$Impl record, boolean value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      // Equal values are skipped, and the change is tracked under key 32, the triggersReminder
      // field key.
      if(this.record.triggersReminder != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 32L, Boolean.valueOf(this.record.triggersReminder), Boolean.valueOf(this.value));
         this.record.triggersReminder = this.value;
      }

   }
}
