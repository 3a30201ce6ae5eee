/*
 * A raw Func1 singleton that yields App.isLocalFileType for each StreamEvent, for use as an
 * Observable filter. Any other input fails its cast.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func1;

public final class StreamEventFilter implements Func1 {
  private static final StreamEventFilter INSTANCE = new StreamEventFilter();

  private StreamEventFilter() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object event) {
    return App.isLocalFileType((StreamEvent) event);
  }
}
