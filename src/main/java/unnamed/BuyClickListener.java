/*
 * Builds the result Intent, hands it to the activity's static deliverResult exactly once per
 * click, and closes the activity on both paths.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.getkeepsafe.cashier.googleplay.FakeInAppBillingV3CheckoutActivity;

import org.json.JSONException;

/**
 * The fake checkout's buy button: answers the caller as the store does for a completed purchase
 * (RESPONSE_CODE 0 and the purchase data), or with RESPONSE_CODE 6 when the data can't be built,
 * then closes the checkout.
 */
public class BuyClickListener implements View.OnClickListener {
    private final FakeInAppBillingV3CheckoutActivity activity;

    public BuyClickListener(FakeInAppBillingV3CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent data = new Intent();
        try {
            data.putExtra("RESPONSE_CODE", 0);
            // If building the purchase JSON throws, this extra and the signature are never added.
            data.putExtra("INAPP_PURCHASE_DATA", FakeInAppBillingV3CheckoutActivity.purchaseJsonOf(activity));
            data.putExtra("INAPP_DATA_SIGNATURE", "");
            FakeInAppBillingV3CheckoutActivity.deliverResult(activity, Activity.RESULT_OK, data);
        } catch (JSONException e) {
            // putExtra replaces the earlier code, so the caller sees only this one.
            data.putExtra("RESPONSE_CODE", 6);
            FakeInAppBillingV3CheckoutActivity.deliverResult(activity, Activity.RESULT_CANCELED, data);
        }
        // This runs on both paths, after the result has been delivered.
        activity.finish();
    }
}
