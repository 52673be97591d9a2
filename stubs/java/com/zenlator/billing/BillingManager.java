package com.zenlator.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Play billing library: Play billing can't be had here, so it answers unpaid.
 * Nothing in the app adds to owned; only a test may, to stand for a purchase made on Play.
 */
public class BillingManager {
    // Play's answer for "billing unavailable"
    public static final int BILLING_UNAVAILABLE = 3;

    static final Set<String> owned = new HashSet<String>();

    private final BillingEventListener listener;

    public BillingManager(Activity context, String licenseKey, BillingEventListener listener) {
        this.listener = listener;
    }

    public boolean isProductPurchased(String productId) {
        return owned.contains(productId);
    }

    public void restorePurchase(String productId) {
        listener.onPurchaseHistoryRestored();
    }

    // the purchase flow needs the Play Store, which isn't here
    public void purchaseProduct(Activity activity, String productId) {
        listener.onBillingError(BILLING_UNAVAILABLE, null);
    }

    public void dispose() {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
