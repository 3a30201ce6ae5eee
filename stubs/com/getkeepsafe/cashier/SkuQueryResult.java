// Stand-in for Cashier's query result (billing is not rebuilt): the products and the purchases
// that a query found.
package com.getkeepsafe.cashier;

import java.util.List;

public class SkuQueryResult {
    private final List<Product> products;
    private final List<Purchase> purchases;

    public SkuQueryResult(List<Product> products, List<Purchase> purchases) {
        this.products = products;
        this.purchases = purchases;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }
}
