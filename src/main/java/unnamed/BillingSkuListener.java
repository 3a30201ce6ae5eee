package unnamed;

import com.getkeepsafe.cashier.Product;
import com.galtetor.app.monetization.model.ProductInfo;

public final class BillingSkuListener implements BillingQueryListener {
  final BillingProvider provider;

  public BillingSkuListener(BillingProvider provider) {
    this.provider = provider;
  }

  @Override
  public void onSkusQueried(SkuQueryResult skuResult) {
    // Caches each product under its b value, so a repeated key replaces the earlier entry.
    for (Product product : skuResult.getProducts()) {
      ProductInfo.getProductCache().put(product.b, new ProductInfo(product, !product.g));
    }
  }

  @Override
  public void onQueryFailed(BillingQueryError error) {
    // Failures are only logged; the product cache is left unchanged.
    Logger.log("Unable to query skus from %s, %d, %d",
        provider.getName(),
        error.code,
        error.subCode);
  }
}
