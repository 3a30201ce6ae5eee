package unnamed;

/**
 * The process-wide settings store; what it records is written to its log.
 */
public final class SettingsStore {
  private final StringConsumer log;

  private SettingsStore(StringConsumer log) {
    this.log = log;
  }

  public static SettingsStore create(StringConsumer log) {
    SettingsStore store = new SettingsStore(log);
    log.accept("Settings store created");
    return store;
  }
}
