package unnamed;

final class RequestCodeFilter implements hub {

  private final int requestCode;

  private RequestCodeFilter(int requestCode) {
    this.requestCode = requestCode;
  }

  public static hub forRequestCode(int code) {
    return new RequestCodeFilter(code);
  }

  @Override
  public Object call(Object permissionResult) {
    // Predicate: keeps only results whose request code matches this request.
    return ((PermissionResult) permissionResult).requestCode == requestCode;
  }

}
