// Stands in for the Play Store's billing service (bound with
// "com.android.vending.billing.InAppBillingService.BIND" in com.android.vending).
// It always answers UNPAID: it lists prices, owns nothing, consumes nothing, and
// its buy intent only names the sku; nothing handles that intent and nothing here
// ever delivers a purchase. A paid result exists only if a test delivers one itself.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreStandIn extends IInAppBillingService.Stub {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Action of the purchase-flow intent; the sku travels as EXTRA_SKU. Nothing handles it. */
    public static final String ACTION_PURCHASE_FLOW = "com.android.vending.billing.standin.PURCHASE_FLOW";
    public static final String EXTRA_SKU = "sku";

    /** The catalogue the app asks for, with display prices. */
    public static final Map<String, String> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("320tokens", "$0.99");
        CATALOGUE.put("premium_pack", "$3.99");
        CATALOGUE.put("700tokens", "$1.99");
        CATALOGUE.put("1540tokens", "$3.99");
        CATALOGUE.put("2500tokens", "$5.99");
        CATALOGUE.put("3580tokens", "$7.99");
        CATALOGUE.put("4800tokens", "$9.99");
    }

    private final Context context;

    public PlayStoreStandIn(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> asked = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        if (asked != null) {
            for (String sku : asked) {
                String price = CATALOGUE.get(sku);
                if (price == null) {
                    continue;
                }
                try {
                    details.add(new JSONObject().put("productId", sku).put("price", price).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle result = response(RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        if (!CATALOGUE.containsKey(sku)) {
            return response(RESULT_ITEM_UNAVAILABLE);
        }
        Intent flow = new Intent(ACTION_PURCHASE_FLOW).putExtra(EXTRA_SKU, sku);
        PendingIntent buyIntent = PendingIntent.getActivity(context, 0, flow,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Bundle result = response(RESULT_OK);
        result.putParcelable("BUY_INTENT", buyIntent);
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = response(RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return result;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
