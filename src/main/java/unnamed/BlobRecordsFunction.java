/*
 * Wraps a DocumentRecord as an Rx Func1. Each incoming object is cast to String and mapped to
 * whatever record.lookupRecord returns for it.
 */
package unnamed;

import rx.functions.Func1;

final class BlobRecordsFunction implements Func1 {
   private final DocumentRecord record;

   private BlobRecordsFunction(DocumentRecord record) {
      this.record = record;
   }

   public static Func1 create(DocumentRecord record) {
      return new BlobRecordsFunction(record);
   }

   public Object call(Object o) {
      return this.record.lookupRecord((String)o);
   }
}
