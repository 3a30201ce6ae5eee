/*
 * Rx Func1 bound to one DocumentRecord. Each item is cast to NoteRecord and passed to
 * record.matchesNote, so that document decides which notes match.
 */
package unnamed;

import rx.functions.Func1;

final class NotesRecordsFunction implements Func1 {
   private final DocumentRecord record;

   private NotesRecordsFunction(DocumentRecord record) {
      this.record = record;
   }

   public static Func1 create(DocumentRecord record) {
      return new NotesRecordsFunction(record);
   }

   public Object call(Object o) {
      return this.record.matchesNote((NoteRecord)o);
   }
}
