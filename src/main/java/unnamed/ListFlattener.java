/*
 * Identity function that casts a buffered batch to List, so that concatMapIterable can re-emit its
 * results one by one.
 */
package unnamed;

import java.util.List;
import rx.functions.Func1;

final class ListFlattener implements Func1 {

  private static final ListFlattener INSTANCE = new ListFlattener();

  private ListFlattener() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object permissionResults) {
    return (List) permissionResults;
  }

}
