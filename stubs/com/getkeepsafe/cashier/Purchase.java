// Stand-in for Cashier's Purchase (billing is not rebuilt): a completed purchase of a product.
package com.getkeepsafe.cashier;

public class Purchase {
    public final String vendorId;
    public final String sku;

    public Purchase(String vendorId, String sku) {
        this.vendorId = vendorId;
        this.sku = sku;
    }
}
