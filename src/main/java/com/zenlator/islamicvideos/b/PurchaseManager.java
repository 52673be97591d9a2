/*
 * Tracks the one-time "full_upgrade" purchase through the EasyPaisa billing delegate and mirrors
 * it into Prefs as the remove-ads flag. The constructor builds the delegate with this object as
 * its handler, so the delegate's callbacks land in the methods below. When the delegate reports
 * the product as owned, on initialization, history restore, a purchase or a call to purchase(),
 * the flag is set true; nothing here sets it false. release frees the delegate.
 */
package com.zenlator.islamicvideos.b;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zenlator.billing.PurchaseInfo;
import com.zenlator.easypayas.EasyPaisaLibraryDelegate;

public class PurchaseManager implements EasyPaisaLibraryDelegate.EasyPaisaPurchaseHandler {
	
	public final String publicKey = "BILLING_PUBLIC_KEY_PLACEHOLDER";
	
	private final String productId = "full_upgrade";
	
	private EasyPaisaLibraryDelegate delegate;
	
	private Context context;
	
	private Prefs prefs;
	
	public PurchaseManager(Activity activity) {
		context = activity;
		
		prefs = new Prefs(activity);
		
		delegate = new EasyPaisaLibraryDelegate(publicKey, productId, activity, this, true);
	}
	
	public void purchase() {
		// Starts the purchase flow only if the delegate does not already report the product;
		// otherwise it thanks the user and sets the flag again.
		if (!delegate.CheckPurchaseWithProductIdentifierID(productId, "")) {
			
			delegate.PurchaseWithProductIdentifierID(productId, "", "Select Payment Type", "Select your payment type.");
		} else {
			Toast.makeText(context, "Thanks for purchasing. ", Toast.LENGTH_SHORT).show();
			
			prefs.setRemoveAds(true);
		}
	}

	@Override
	public void onProductPurchased(String productId, PurchaseInfo details) {
		if (productId.equals(this.productId)) {
			Toast.makeText(context, "Thanks for purchasing. ", Toast.LENGTH_SHORT).show();
			
			prefs.setRemoveAds(true);
		}
	}

	@Override
	public void onPurchaseHistoryRestored() {
		if (delegate.CheckPurchaseWithProductIdentifierID(productId, "")) {
			prefs.setRemoveAds(true);
		}
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
		
	}

	@Override
	public void onBillingInitialized() {
		if (delegate.CheckPurchaseWithProductIdentifierID(productId, "")) {
			prefs.setRemoveAds(true);
		}
	}
	
	public boolean isPurchased() {
		return delegate.CheckPurchaseWithProductIdentifierID(productId, "");
	}
	
	public void release() {
		if (delegate != null) {
			delegate.release();
		}
	}
	
	@Override
	public void onEasyPayProductPurchased(Boolean status) {
		// The flag check keeps a repeated true status from showing the thanks toast twice.
		if (Boolean.TRUE.equals(status) && !prefs.isRemoveAds()) {
			prefs.setRemoveAds(true);
			
			Toast.makeText(context, "Thanks for purchasing. ", Toast.LENGTH_SHORT).show();
		}
	}
}
