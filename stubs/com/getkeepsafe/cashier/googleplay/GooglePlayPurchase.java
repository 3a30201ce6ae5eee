// Stand-in for Cashier's Google Play purchase (billing is not rebuilt): a purchase with the
// store's purchase data (JSON) that the app sends for verification.
package com.getkeepsafe.cashier.googleplay;

import com.getkeepsafe.cashier.Purchase;

public class GooglePlayPurchase extends Purchase {
    public static final String VENDOR_ID = "com.android.vending";

    public final String purchaseData;

    public GooglePlayPurchase(String sku, String purchaseData) {
        super(VENDOR_ID, sku);
        this.purchaseData = purchaseData;
    }
}
