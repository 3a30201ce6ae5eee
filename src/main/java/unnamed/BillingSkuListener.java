/*
 * Receives SKU query results from Cashier and fills the shared ProductInfo cache with each
 * product, keyed by sku; a failed query is only logged with the vendor name and both error codes.
 */
package unnamed;

import com.getkeepsafe.cashier.BillingQueryError;
import com.getkeepsafe.cashier.Cashier;
import com.getkeepsafe.cashier.Product;
import com.getkeepsafe.cashier.SkuQueryListener;
import com.getkeepsafe.cashier.SkuQueryResult;
import com.galtetor.app.monetization.model.ProductInfo;

public final class BillingSkuListener implements SkuQueryListener {
  final Cashier provider;

  public BillingSkuListener(Cashier provider) {
    this.provider = provider;
  }

  @Override
  public void onSkusQueried(SkuQueryResult skuResult) {
    // Caches each product under its sku, so a repeated key replaces the earlier entry.
    for (Product product : skuResult.getProducts()) {
      // The second ProductInfo argument is true exactly when the product is not a subscription.
      ProductInfo.getProductCache().put(product.sku, new ProductInfo(product, !product.isSubscription));
    }
  }

  @Override
  public void onQueryFailed(BillingQueryError error) {
    Logger.log("Unable to query skus from %s, %d, %d",
        provider.vendorName(),
        error.code,
        error.vendorCode);
  }
}
