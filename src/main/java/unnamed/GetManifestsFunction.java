/*
 * Func1 singleton that casts its argument to StreamEvent and returns App.getManifests for it; any
 * other argument type throws ClassCastException.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func1;

public final class GetManifestsFunction implements Func1 {
  private static final GetManifestsFunction INSTANCE = new GetManifestsFunction();

  private GetManifestsFunction() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object s) {
    return App.getManifests((StreamEvent) s);
  }
}
