package com.getkeepsafe.cashier;

public interface VendorFactory {
    /**
     * A checked exception with no state beyond what Exception carries.
     */
    class VendorMissingException extends Exception {

    }
}
