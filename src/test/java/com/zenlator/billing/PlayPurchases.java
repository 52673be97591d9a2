package com.zenlator.billing;

/** Test-only: stands for a purchase made on Google Play. */
public class PlayPurchases {

    public static void own(String productId) {
        BillingManager.owned.add(productId);
    }

    public static void clear() {
        BillingManager.owned.clear();
    }
}
