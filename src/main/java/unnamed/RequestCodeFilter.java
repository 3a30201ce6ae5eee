/*
 * Predicate that passes only PermissionResults whose request code matches the one captured at
 * creation. This keeps concurrent requests apart on the shared result subject.
 */
package unnamed;

import rx.functions.Func1;

final class RequestCodeFilter implements Func1 {

  private final int requestCode;

  private RequestCodeFilter(int requestCode) {
    this.requestCode = requestCode;
  }

  public static Func1 forRequestCode(int code) {
    return new RequestCodeFilter(code);
  }

  @Override
  public Object call(Object permissionResult) {
    return ((PermissionResult) permissionResult).requestCode == requestCode;
  }

}
