/*
 * Wraps a DocumentRecord as an Rx Func0, so record.initializeDocument() runs only when call is
 * invoked, and its result is returned as is.
 */
package unnamed;

import rx.functions.Func0;

final class InitializeSupplier implements Func0 {
   private final DocumentRecord record;

   private InitializeSupplier(DocumentRecord record) {
      this.record = record;
   }

   public static Func0 create(DocumentRecord record) {
      return new InitializeSupplier(record);
   }

   public Object call() {
      return this.record.initializeDocument();
   }
}
