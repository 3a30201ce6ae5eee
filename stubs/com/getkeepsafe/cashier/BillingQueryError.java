// Stand-in for Cashier's billing error (billing is not rebuilt): a BillingResponse code and the
// store's own code.
package com.getkeepsafe.cashier;

public class BillingQueryError {
    public final int code;
    public final int vendorCode;

    public BillingQueryError(int code, int vendorCode) {
        this.code = code;
        this.vendorCode = vendorCode;
    }
}
