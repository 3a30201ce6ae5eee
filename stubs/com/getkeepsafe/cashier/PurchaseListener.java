// Stand-in for Cashier's purchase listener (billing is not rebuilt).
package com.getkeepsafe.cashier;

public interface PurchaseListener {
    void onPurchase(Purchase purchase);

    void onPurchaseError(Product product, BillingQueryError error);
}
