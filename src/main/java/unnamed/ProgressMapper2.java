/*
 * Singleton Rx mapper that replaces each saved blob body with 1f, so download progress ends at
 * full.
 */
package unnamed;

import rx.functions.Func1;

final class ProgressMapper2 implements Func1 {
  private static final ProgressMapper2 INSTANCE = new ProgressMapper2();

  private ProgressMapper2() {}

  public static Func1 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object arg) {
    return 1f;
  }
}
