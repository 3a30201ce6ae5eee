/*
 * Supplies the buffer boundary: the source's activity events narrowed to RESUME. Buffered
 * permission results are therefore released each time the source resumes.
 */
package unnamed;

import rx.functions.Func0;

final class PermissionSourceSupplier implements Func0 {

  private final TransactionSource source;

  private PermissionSourceSupplier(TransactionSource source) {
    this.source = source;
  }

  public static Func0 forSource(TransactionSource source) {
    return new PermissionSourceSupplier(source);
  }

  @Override
  public Object call() {
    return source.events()
        .filter(ResumeEventFilter.getInstance());
  }

}
