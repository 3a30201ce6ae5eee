package unnamed;

import com.galtetor.core.endpoints.payments.PaymentManager;

public final class PaymentManagerSupplier implements hua {
  private static final PaymentManagerSupplier INSTANCE = new PaymentManagerSupplier();

  private PaymentManagerSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  /**
   * Each call constructs a new PaymentManager; callers needing one instance must keep it.
   */
  @Override public Object call() {
    return new PaymentManager();
  }
}
