// Stand-in for Cashier's inventory listener (billing is not rebuilt).
package com.getkeepsafe.cashier;

public interface BillingQueryListener {
    void onInventoryLoaded(SkuQueryResult inventory);

    void onInventoryFailed(BillingQueryError error);
}
