package unnamed;

public final class RemoteConfigClientSupplier implements hua {
  private static final RemoteConfigClientSupplier INSTANCE = new RemoteConfigClientSupplier();

  private RemoteConfigClientSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  /**
   * Each call constructs a new RemoteConfigClient rather than sharing one.
   */
  @Override public Object call() {
    return new RemoteConfigClient();
  }
}
