package unnamed;

import rx.functions.Func0;

/**
 * A value computed by its supplier on the first get() and kept from then on.
 */
public final class LazyValue<T> {
  private final Func0<T> supplier;
  private volatile boolean computed;
  private T value;

  private LazyValue(Func0<T> supplier) {
    this.supplier = supplier;
  }

  public static <T> LazyValue<T> of(Func0<T> supplier) {
    return new LazyValue<>(supplier);
  }

  public T get() {
    if (!computed) {
      synchronized (this) {
        if (!computed) {
          value = supplier.call();
          computed = true;
        }
      }
    }
    return value;
  }
}
