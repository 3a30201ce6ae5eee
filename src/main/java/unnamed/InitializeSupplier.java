package unnamed;

final class InitializeSupplier implements Supplier {
   private final DocumentRecord record;

   private InitializeSupplier(DocumentRecord record) {
      this.record = record;
   }

   public static Supplier create(DocumentRecord record) {
      return new InitializeSupplier(record);
   }

   /**
    * Each call runs the record's initialize lambda again and returns its result.
    */
   public Object call() {
      return this.record._lambda$initialize$2();
   }
}
