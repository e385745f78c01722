package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play's in-app billing (not served; see README), with just the calls
 * Remove_Adds makes. Its store answers unpaid: a purchase comes back cancelled and nothing is
 * owned. Only a test's own call to grant makes it hold a product as bought.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(int response, String sku);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(int response, List<String> owned);
	}

	private static final List<String> owned = new ArrayList<String>();

	public IabHelper(Context context) {
	}

	/** For tests alone: the store now holds sku as bought by this player, or, with false, not. */
	public static void grant(String sku, boolean bought) {
		owned.remove(sku);
		if (bought)
			owned.add(sku);
	}

	public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener) {
		listener.onIabPurchaseFinished(owned.contains(sku) ? BILLING_RESPONSE_RESULT_OK
				: BILLING_RESPONSE_RESULT_USER_CANCELED, sku);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(BILLING_RESPONSE_RESULT_OK, new ArrayList<String>(owned));
	}
}
