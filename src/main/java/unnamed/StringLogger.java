/*
 * SqlBrite logger singleton that sends the database layer's log lines into the app's own logging.
 */
package unnamed;

import com.galtetor.app.App;
import com.squareup.sqlbrite.SqlBrite;

public final class StringLogger implements SqlBrite.Logger {
  private static final StringLogger INSTANCE = new StringLogger();

  private StringLogger() {
  }

  public static SqlBrite.Logger getInstance() {
    return INSTANCE;
  }

  /**
   * Forwards every logged string unchanged to App.log.
   */
  @Override public void log(String s) {
    App.log(s);
  }
}
