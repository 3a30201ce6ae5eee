// Stand-in for Cashier's product-details listener (billing is not rebuilt).
package com.getkeepsafe.cashier;

public interface SkuQueryListener {
    void onSkusQueried(SkuQueryResult result);

    void onQueryFailed(BillingQueryError error);
}
