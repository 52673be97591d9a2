package com.zenlator.billing;

/**
 * Stand-in for the Play billing library's event listener: Play billing can't be had here.
 */
public interface BillingEventListener {
    void onProductPurchased(String productId, PurchaseInfo details);

    void onPurchaseHistoryRestored();

    void onBillingError(int errorCode, Throwable error);

    void onBillingInitialized();
}
