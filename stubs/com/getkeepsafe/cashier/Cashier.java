// Stand-in for Cashier, the billing client (billing is not rebuilt): no store is reachable, so
// the inventory holds the products the code has handed to purchase() and no purchases, and every
// purchase answers unpaid (CANCELLED) through the listener's onPurchaseError. Only a test's own
// call to setPaidForTest(true) makes purchases paid.
package com.getkeepsafe.cashier;

import android.content.Context;
import android.content.Intent;

import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Cashier {
    public static class Builder {
        public Cashier build() {
            return new Cashier();
        }
    }

    private static final Map<String, Product> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean paid;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: makes the following purchases paid (true) or unpaid again (false). */
    public static synchronized void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
        if (!paidForTest) {
            purchases.clear();
        }
    }

    public String vendorName() {
        return GooglePlayPurchase.VENDOR_ID;
    }

    /**
     * The itemType is ignored, and only SKUs already handed to purchase() are known here, where
     * Cashier asks the store about every listed SKU.
     */
    public void requestProducts(String itemType, List<String> skus, SkuQueryListener listener) {
        List<Product> found = new ArrayList<>();
        synchronized (Cashier.class) {
            for (String sku : skus) {
                if (products.containsKey(sku)) {
                    found.add(products.get(sku));
                }
            }
        }
        listener.onSkusQueried(new SkuQueryResult(found, new ArrayList<Purchase>()));
    }

    public void queryInventory(BillingQueryListener listener) {
        SkuQueryResult inventory;
        synchronized (Cashier.class) {
            inventory = new SkuQueryResult(new ArrayList<>(products.values()), new ArrayList<>(purchases));
        }
        listener.onInventoryLoaded(inventory);
    }

    /**
     * Answers at once on the calling thread, whereas Cashier's Google Play flow opens the store
     * screen and answers after handleActivityResult.
     */
    public void purchase(Product product, String developerPayload, PurchaseListener listener) {
        Purchase purchase = null;
        synchronized (Cashier.class) {
            products.put(product.sku, product);
            if (paid) {
                purchase = new GooglePlayPurchase(product.sku, purchaseData(product, developerPayload));
                purchases.add(purchase);
            }
        }
        if (purchase == null) {
            listener.onPurchaseError(product, new BillingQueryError(BillingResponse.CANCELLED, 0));
        } else {
            listener.onPurchase(purchase);
        }
    }

    /** No store screen is ever started, so no result is ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Does nothing here; Cashier's dispose lets go of its billing service connection.
     */
    public void dispose() {
    }

    private static String purchaseData(Product product, String developerPayload) {
        try {
            return new JSONObject()
                    .put("orderId", UUID.randomUUID().toString())
                    .put("productId", product.sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
