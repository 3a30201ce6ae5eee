/*
 * Func1 singleton that casts its argument to StreamEvent and returns App.isLocalFileType for it;
 * any other argument type throws ClassCastException.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func1;

public final class IsLocalFileTypeFunction implements Func1 {
  private static final IsLocalFileTypeFunction INSTANCE = new IsLocalFileTypeFunction();

  private IsLocalFileTypeFunction() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object s) {
    return App.isLocalFileType((StreamEvent) s);
  }
}
