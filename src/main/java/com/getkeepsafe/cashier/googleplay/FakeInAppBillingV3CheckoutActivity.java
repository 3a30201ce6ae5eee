/*
 * Simulated checkout screen. createPendingIntent packs the product, the caller's package name and
 * an optional developer payload into extras. onCreate reads them back, preferring saved state, and
 * shows the product's name, description and price. The buy button's BuyClickListener uses the
 * static accessors to build purchase JSON and return a result. Pressing back returns
 * RESULT_CANCELED with RESPONSE_CODE 1. The three values are saved across recreation under the
 * same keys that the intent uses.
 */
package com.getkeepsafe.cashier.googleplay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brivelor.safe.R;
import com.getkeepsafe.cashier.Product;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuyClickListener;
import unnamed.ViewIds;

public class FakeInAppBillingV3CheckoutActivity extends Activity {

    private String packageName;
    private String developerPayload;
    private Product product;

    // Accessors used by the buy button's click listener.
    public static String purchaseJsonOf(FakeInAppBillingV3CheckoutActivity activity) throws JSONException {
        // Each call builds fresh JSON with new random ids, and a JSONException passes through to
        // the listener.
        return activity.buildPurchaseJson();
    }

    public static void deliverResult(FakeInAppBillingV3CheckoutActivity activity, int result, Intent data) {
        activity.setActivityResult(result, data);
    }

    public static Product productOf(FakeInAppBillingV3CheckoutActivity activity) {
        return activity.product;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence so that a recreated activity keeps its values. The keys
        // must match onSaveInstanceState.
        if (savedInstanceState != null) {
            product = savedInstanceState.getParcelable("product");
            packageName = savedInstanceState.getString("package");
            developerPayload = savedInstanceState.getString("dev-payload");
        } else {
            final Intent intent = getIntent();
            product = intent.getParcelableExtra("product");
            packageName = intent.getStringExtra("package");
            developerPayload = intent.getStringExtra("dev-payload");
        }

        setContentView(R.layout.activity_fake_iabv3_checkout);
        final TextView pname = findView(ViewIds.product_name);
        final TextView pdesc = findView(ViewIds.product_description);
        final TextView ppriceTV = findView(ViewIds.product_price);
        final Button buy = findView(ViewIds.buy);

        // product must be present, because a missing "product" extra makes these calls throw.
        pname.setText(product.name);
        pdesc.setText(product.description);
        ppriceTV.setText(product.price);

        buy.setOnClickListener(new BuyClickListener(this));
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("product", product);
        outState.putString("package", packageName);
        outState.putString("dev-payload", developerPayload);
    }

    @Override public void onBackPressed() {
        final Intent data = new Intent();
        data.putExtra("RESPONSE_CODE", 1);
        // Goes through setActivityResult so the cancel reaches the parent when this activity is
        // embedded.
        setActivityResult(RESULT_CANCELED, data);
        finish();
    }

    private String buildPurchaseJson() throws JSONException {
        final JSONObject json = new JSONObject();
        // orderId and purchaseToken are new random UUIDs on every call, and purchaseTime is the
        // current epoch milliseconds. A null payload is written as "".
        json.put("autoRenewing", product.isSubscription);
        json.put("orderId", UUID.randomUUID().toString());
        json.put("packageName", packageName);
        json.put("productId", product.sku);
        json.put("purchaseTime", System.currentTimeMillis());
        json.put("purchaseState", 0);
        json.put("developerPayload", developerPayload == null ? "" : developerPayload);
        json.put("purchaseToken", UUID.randomUUID().toString());
        return json.toString();
    }

    private void setActivityResult(int result, Intent data) {
        // When hosted inside a parent activity, the result is set on the parent instead of on this
        // activity.
        if (getParent() == null) {
            setResult(result, data);
        } else {
            getParent().setResult(result, data);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T findView(int id) {
        // Unchecked cast: a view of the wrong type throws ClassCastException where the result is
        // assigned.
        return (T)findViewById(id);
    }

    public static PendingIntent createPendingIntent(Context context,
                                                    Product product,
                                                    String developerPayload) {
        final Intent i = new Intent(context, FakeInAppBillingV3CheckoutActivity.class);
        i.putExtra("product", product);
        i.putExtra("package", context.getPackageName());
        // When the payload is omitted, getStringExtra returns null in onCreate and the JSON
        // records "".
        if (developerPayload != null) {
            i.putExtra("dev-payload", developerPayload);
        }

        // The launched activity reads these extras in onCreate on first start.
        return PendingIntent.getActivity(context, 1337, i, 0);
    }
}
