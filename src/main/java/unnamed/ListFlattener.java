package unnamed;

import java.util.List;

final class ListFlattener implements hub {

  private static final ListFlattener INSTANCE = new ListFlattener();

  private ListFlattener() {
  }

  public static hub getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object permissionResults) {
    // Only casts the value, so the upstream must emit List values.
    return (List) permissionResults;
  }

}
