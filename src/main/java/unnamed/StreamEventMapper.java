/*
 * A raw Func1 singleton that maps each StreamEvent to the result of App.getManifests. Any other
 * input fails its cast.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func1;

public final class StreamEventMapper implements Func1 {
  private static final StreamEventMapper INSTANCE = new StreamEventMapper();

  private StreamEventMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object event) {
    return App.getManifests((StreamEvent) event);
  }
}
