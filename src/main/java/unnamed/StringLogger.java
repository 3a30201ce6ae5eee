package unnamed;

import com.galtetor.app.App;

public final class StringLogger implements StringConsumer {
  private static final StringLogger INSTANCE = new StringLogger();

  private StringLogger() {
  }

  public static StringConsumer getInstance() {
    return INSTANCE;
  }

  /**
   * Forwards every accepted string unchanged to App.log.
   */
  @Override public void accept(String s) {
    App.log(s);
  }
}
