// Stand-in for the billing library's response codes (billing is not rebuilt).
package com.getkeepsafe.cashier;

public final class BillingResponse {
    public static final int CANCELLED = 1;
    public static final int ERROR = 2;
    public static final int ALREADY_OWNED = 3;
    public static final int PENDING = 4;
    public static final int RETRY = 5;

    private BillingResponse() {
    }
}
