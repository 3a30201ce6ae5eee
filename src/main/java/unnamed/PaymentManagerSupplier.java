/*
 * Func0 singleton that builds a new PaymentManager on every call, so no instance is shared through
 * it.
 */
package unnamed;

import com.galtetor.core.endpoints.payments.PaymentManager;
import rx.functions.Func0;

public final class PaymentManagerSupplier implements Func0 {
  private static final PaymentManagerSupplier INSTANCE = new PaymentManagerSupplier();

  private PaymentManagerSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return new PaymentManager();
  }
}
