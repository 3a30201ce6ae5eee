package unnamed;

final class PermissionSourceSupplier implements hua {

  private final TransactionSource source;

  private PermissionSourceSupplier(TransactionSource source) {
    this.source = source;
  }

  public static hua forSource(TransactionSource source) {
    return new PermissionSourceSupplier(source);
  }

  @Override
  public Object call() {
    // Each call builds a fresh stream of this source's events, keeping RESUME events only.
    return source.events()
        .b(ResumeEventFilter.getInstance());
  }

}
