/*
 * Chooses between Google Play billing and an Easy Paisa account flow for unlocking an in-app
 * product, and records the result per device in preferences. A BillingManager is built with this
 * delegate as its listener, so its initialization, purchase, restore and error callbacks return
 * here; the initialization, purchase and restore callbacks recompute the purchase flag before the
 * event is passed on to the host's EasyPaisaPurchaseHandler. A preference "EP_PB" equal to "1"
 * counts as purchased whatever Google Play reports. Purchase flows first look for two stored
 * values under the product's purchase id and, if both are present, open EasyPaisaOTCActivity;
 * otherwise a route is picked from the detected country and whether the Play Store is installed.
 * The check and purchase methods set GooglePlayProductID and ApplicationPurchaseID, which the
 * callbacks read later, so one of them needs to run before those callbacks use the values.
 */
package com.zenlator.easypayas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.zenlator.billing.BillingEventListener;
import com.zenlator.billing.BillingManager;
import com.zenlator.billing.PurchaseInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the BillingManager listener and as the entry point host activities call; context
 * is an Activity because the flows need runOnUiThread and startActivity.
 */
public class EasyPaisaLibraryDelegate implements BillingEventListener {
	BillingManager billingManager;
	Activity context;
	
	/**
	 * The product and subscription ids are overwritten by each check or purchase call; the license
	 * key is passed to BillingManager once, in the constructor.
	 */
	public String GooglePlayProductID,GooglePlaySubscriptionID,GooglePlayLicenseKey;
	/**
	 * Built as package name + "." + product id, e.g. "com.example.app" and "pro" give
	 * "com.example.app.pro"; it keys the stored pending values and, with "_PB" appended, the
	 * hashed purchase flag.
	 */
	public String ApplicationPurchaseID;

    public String ProductPrice;
    /**
     * Title and message for the two-option dialog, set by the purchase methods before
     * displayAlertDialog reads them.
     */
    public String PaymentDialogHeading,PaymentDialogText;
	
	private EasyPaisaPurchaseHandler eventHandler;

    //Google Play package name string
    private static final String GooglePlayStorePackageNameOld = "com.google.market";
    private static final String GooglePlayStorePackageNameNew = "com.android.vending";

    /**
     * When false, AsyncCallWS skips country detection and treats the user as outside "PK", so only
     * the Google Play route or the missing-store toast can follow.
     */
    public boolean EasyPayON;

	/**
	 * Static, so it holds the most recently built dialog builder, which each displayAlertDialog
	 * call replaces.
	 */
	public static AlertDialog.Builder ad;


	/**
	 * The first four callbacks mirror the BillingEventListener events; the delegate updates its
	 * stored flag in the initialization, purchase and restore callbacks before it forwards them.
	 * onEasyPayProductPurchased(true) fires when the "EP_PB" preference marks an Easy Paisa
	 * purchase.
	 */
	public interface EasyPaisaPurchaseHandler {

		public void onProductPurchased(String productId, PurchaseInfo purchaseInfo);
		public void onPurchaseHistoryRestored();
		public void onBillingError(int errorCode, Throwable error);
		public void onBillingInitialized();
        public void onEasyPayProductPurchased(Boolean Restore);
	}


    /**
     * Registers this object as the BillingManager listener, so billing events reach the overridden
     * callbacks below; the product id given here is what onBillingInitialized checks if no other
     * method has replaced it yet.
     */
    public EasyPaisaLibraryDelegate(String GooglePlayLicenseKey,String GooglePlayProductID,Activity _context, EasyPaisaPurchaseHandler eventHandler,boolean EasyPayBit){

        this.EasyPayON = EasyPayBit;

		this.eventHandler = eventHandler;
		context = _context;
		this.GooglePlayLicenseKey = GooglePlayLicenseKey;
		this.GooglePlayProductID = GooglePlayProductID;
		billingManager = new BillingManager(context, this.GooglePlayLicenseKey, this);

	}

	/**
	 * Posts the product id as "idf" to the endpoint built from R.string.app_url and reads
	 * "product_price" from the JSON reply.
	 */
	public static String getProductPrice(Context context,String ProductID)
	{

        String productPriceDisplay = "0" ;
        JSONObject jsonObject = null;
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("idf",ProductID)) ;

            String bankXML = HttpsClient.sendData(nameValuePairs,context.getString(R.string.app_url) + "APICall/getProductPriceWithStoreIdentifier");

            // A reply that is not valid JSON throws JSONException and the method returns "0"; a
            // reply without "product_price" makes opt return null, and that null is what gets
            // stored and returned.
            jsonObject = new JSONObject(bankXML);

            productPriceDisplay = (String) jsonObject.opt("product_price");

            // Caches the price under "PP_<id>" and the fetch time in milliseconds under
            // "PP-Expiry_<id>", so callers can judge how old the price is.
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            Long CCExpiryTimeStamp = System.currentTimeMillis();

            savePrefs.savePreferences("PP_"+ProductID,productPriceDisplay);
            savePrefs.savePreferences("PP-Expiry_"+ProductID,CCExpiryTimeStamp.toString());

        } catch (JSONException e) {
            productPriceDisplay = "0";
            e.printStackTrace();
        }



        return productPriceDisplay;
    }

    /**
     * Maps the device to "PK", "Other" or "" using the network country ISO and the default time
     * zone's display name, with Pakistan and Afghanistan both mapping to "PK"; e.g. ISO "pk" gives
     * "PK", ISO "" with a display name containing "GMT" gives "", and ISO "us" with a name naming
     * neither country gives "Other".
     */
    public static String getUserCountry(Context context,ProgressDialog csprogress) {

        TimeZone tz = TimeZone.getDefault();
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String simCountry = tm.getNetworkCountryIso();

        String country = tz.getDisplayName();
        String cCode = "Other";
        if (simCountry.contains("pk")){
            cCode = "PK";
        } else if (country.contains("Pakistan")) {
            cCode = "PK";
        } else if (simCountry.contains("AF")){
            cCode = "PK";
        } else if (country.contains("Afghanistan")) {
            cCode = "PK";
        } else if(simCountry.equals("") && country.contains("GMT")){

            // No network country and a generic GMT time zone: country unknown
            cCode = "";

        } else{
            // This branch is reached only after the four tests above were false for the same two
            // strings, so these tests fail again and the result is "Other".
            if (simCountry.contains("pk")){
                cCode = "PK";
            } else if (country.contains("Pakistan")) {
                cCode = "PK";
            } else if (simCountry.contains("AF")){
                cCode = "PK";
            } else if (country.contains("Afghanistan")) {
                cCode = "PK";
            }
            else {
                cCode = "Other";
            }
        }

        return cCode;

    }


    // Check if Google Play Store is installed
    public static boolean isGooglePlayInstalled(Context context) {
        // Looks up only the current Play Store package; a NameNotFoundException means not
        // installed, and a package whose label is "Market" also yields false.
        boolean appInstalled = false;
        String appName = "";
        PackageManager pm = context.getPackageManager();
        try
        {
            PackageInfo info =
                    pm.getPackageInfo(GooglePlayStorePackageNameNew, PackageManager.GET_ACTIVITIES);
            appName = (String) info.applicationInfo.loadLabel(pm);

            // An app labelled 'Market' is not counted as the Play Store
            if(appName!=null && !appName.equals("Market"))
            {
                appInstalled = true;
                return appInstalled;
            }
        }
        catch(PackageManager.NameNotFoundException e)
        {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * True only when onBillingError has stored "1" under "SHOULDVERFIY"; any other value,
     * including the default "0", gives false.
     */
    public Boolean CheckBillingVerifcationShouldVerify() {

        Boolean ShouldVerify = false;
        PreferencesHandler getPrefs = new PreferencesHandler(context);

        String VerfiyStatus = getPrefs.getPreferences("SHOULDVERFIY","0");

        if(VerfiyStatus.equals("1")){
            ShouldVerify = true;
        }

        return ShouldVerify;
    }

    //MARK: - Check if product identifier is purchased
    public Boolean CheckPurchaseWithProductIdentifierID(final String ProductID, String SubscriptionID) {

        // Returns true when "EP_PB" is "1" (also notifying the handler with
        // onEasyPayProductPurchased(true)) or, failing that, when Google Play reports the product
        // as purchased; the subscription id is stored but not consulted. It also sets the shared
        // ids that later callbacks read.
        String packageName = context.getApplicationContext().getPackageName();

        Boolean bitStatus = false;

        GooglePlayProductID = ProductID;
        GooglePlaySubscriptionID = SubscriptionID;
        Log.d("***** Easy Pay Id *****", packageName + "." + ProductID);

        ApplicationPurchaseID = packageName + "." + ProductID;

        PreferencesHandler getPrefs = new PreferencesHandler(context);

        String bankStatus = getPrefs.getPreferences("EP_PB","0");

        if(bankStatus.equals("1")){
            bitStatus = true;
            if (eventHandler != null) {
                eventHandler.onEasyPayProductPurchased(true);
            }
        }
        else
        {
            // Otherwise ask Google Play whether the item is purchased
            bitStatus = billingManager.isProductPurchased(GooglePlayProductID);
        }



        Boolean PurchaseStatus;

        if(bitStatus)
        {
            PurchaseStatus = true ;

            // Stores "1" or "0" under an MD5 of the Android id, "-" and ApplicationPurchaseID +
            // "_PB", so the flag name is specific to this device and product.
            String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            savePrefs.savePreferences(hashedProductID, "1") ;
        }
        else
        {
            PurchaseStatus = false;

            String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            savePrefs.savePreferences(hashedProductID, "0") ;
        }   // PurchaseStatus

        return PurchaseStatus;
    }
    //CheckPurchaseWithProductIdentifierID

    public void InitializePurchasesForPromoCodes(){

        // Asks Google Play to restore the product only when neither "EP_PB" nor Google Play
        // already marks it as purchased; with "EP_PB" equal to "1", nothing happens. It uses
        // whichever GooglePlayProductID was last set.
        PreferencesHandler getPrefs = new PreferencesHandler(context);

        String bankStatus = getPrefs.getPreferences("EP_PB","0");

        if(bankStatus.equals("1")){
        }
        else
        {
            boolean PurchaseStatus = billingManager.isProductPurchased(GooglePlayProductID);
            if(!PurchaseStatus)
            {
                billingManager.restorePurchase(GooglePlayProductID);
            }

        }

    }

//MARK: - Purchase with product  identifier
    public void PurchaseWithProductIdentifierID(String ProductID, String SubscriptionID, String Heading, String Message) {


        // Sets the dialog text and ids, then either resumes a pending Easy Paisa transaction or
        // starts AsyncCallWS to choose a route.
        PreferencesHandler getPrefs = new PreferencesHandler(context);

        // Adding package name
        String packageName = context.getApplicationContext().getPackageName();

        PaymentDialogHeading = Heading;
        PaymentDialogText = Message;
        GooglePlayProductID = ProductID;
        GooglePlaySubscriptionID = SubscriptionID;

        ApplicationPurchaseID = packageName + "." + ProductID;

       String DiTaKe =  getPrefs.getPreferences(ApplicationPurchaseID + "_PDTK");
       String DeDeDe = getPrefs.getPreferences(ApplicationPurchaseID + "_PDEDE");
       // Both values stored under "<ApplicationPurchaseID>_PDTK" and
       // "<ApplicationPurchaseID>_PDEDE" must be non-empty to open EasyPaisaOTCActivity; if either
       // is empty, the country-based route runs instead.
       if(!DiTaKe.equals("") && !DeDeDe.equals("")){
           Intent adpWeb = new Intent(context, EasyPaisaOTCActivity.class);

           // Adding purchase identifier
           adpWeb.putExtra("ApplicationPurchaseID", String.valueOf(ApplicationPurchaseID));

           context.startActivity(adpWeb);

       } else {
           // setButton has to come before execute, because doInBackground reads the product id
           // copied into the task.
           EasyPaisaLibraryDelegate.AsyncCallWS task = new EasyPaisaLibraryDelegate.AsyncCallWS();
           task.setButton(this.billingManager,GooglePlayProductID,GooglePlaySubscriptionID,GooglePlayLicenseKey,ApplicationPurchaseID);
           task.execute();

       }

    }

    /**
     * Same pending-transaction check as PurchaseWithProductIdentifierID, but without country
     * detection: with the Play Store installed it always offers both options, otherwise it shows a
     * toast.
     */
    public void PurchaseWithProductIdentifierIDShowBothOptions(String ProductID, String SubscriptionID, String Heading, String Message) {


        PreferencesHandler getPrefs = new PreferencesHandler(context);

        // Adding package name
        String packageName = context.getApplicationContext().getPackageName();

        PaymentDialogHeading = Heading;
        PaymentDialogText = Message;
        GooglePlayProductID = ProductID;
        GooglePlaySubscriptionID = SubscriptionID;

        ApplicationPurchaseID = packageName + "." + ProductID;

        String DiTaKe =  getPrefs.getPreferences(ApplicationPurchaseID + "_PDTK");
        String DeDeDe = getPrefs.getPreferences(ApplicationPurchaseID + "_PDEDE");
        if(!DiTaKe.equals("") && !DeDeDe.equals("")){
            Intent adpWeb = new Intent(context, EasyPaisaOTCActivity.class);

            // Adding purchase identifier
            adpWeb.putExtra("ApplicationPurchaseID", String.valueOf(ApplicationPurchaseID));

            context.startActivity(adpWeb);

        } else {

            ProductPrice = "0";

            boolean connected;

            connected = (                  isGooglePlayInstalled(context)   );

            if(connected)
            {
                // Both outcomes go through runOnUiThread, so the dialog or toast is created on the
                // main thread even if this method is called from another thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayAlertDialog(context);
                    }
                });
            } else {

                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context.getApplicationContext(), "Play Store not Installed.", Toast.LENGTH_LONG).show();
                    }
                });

            }
        }


    }

    /**
     * The Easy Paisa button opens AddAccountActivity and the Google Play button starts the Play
     * purchase. Title and message are read when the dialog is built, while ApplicationPurchaseID
     * and GooglePlayProductID are read at click time, so a later purchase call changes what a
     * still-open dialog does. Callers run it on the main thread.
     */
    final void displayAlertDialog(Context contextz) {

        String title = PaymentDialogHeading;
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // on.
        String message = "" + PaymentDialogText ;

        ad = new AlertDialog.Builder(context);


// Setting Dialog Title
        ad.setTitle(title);

// Setting Dialog Message
        ad.setMessage(message);


// Setting Positive "Easy Paisa" Button
        ad.setPositiveButton("Easy Paisa",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {

                        Intent adpWeb = new Intent(context, AddAccountActivity.class);

                        // Adding purchase identifier
                        adpWeb.putExtra("ApplicationPurchaseID", String.valueOf(ApplicationPurchaseID));

                        context.startActivity(adpWeb);

                    }
                });

// Setting Negative "Google Play" Button
        ad.setNegativeButton("Google Play", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                billingManager.purchaseProduct(context, GooglePlayProductID);

            }
        });

// Showing Alert Message
        ad.show();


    }


    /**
     * Disposes the BillingManager created in the constructor.
     */
    public void release() {
        billingManager.dispose();
    }


    /**
     * Joins the Android id and the item id and hashes them, e.g. "<android
     * id>-com.example.app.pro_PB" becomes a 32-character hex key, so the flag name differs from
     * device to device.
     */
    public String getPurchaseIdentifier(String PurchaseItemIdentifier) {

            String Identifier = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        Identifier = Identifier + "-" +  PurchaseItemIdentifier;


        return md5(Identifier);
    }


    /**
     * Forwards activity results to the BillingManager and returns its answer unchanged.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

        return billingManager.handleActivityResult(requestCode,resultCode,data);
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or ""
     * if MD5 is unavailable.
     */
    public String md5(String string) {

        String md5String = "";

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0..255, so byte -1 gives "ff"; the
                // padding loop turns 0x0A into "0a", giving exactly two characters per byte and 32
                // in all.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            md5String = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5String ;
    }



    /**
     * Counts the product as bought when Google Play confirms it or "EP_PB" is "1", stores the
     * hashed flag, and notifies the handler only in the purchased case; otherwise it only stores
     * "0". The flag key comes from ApplicationPurchaseID, not from productId.
     */
    @Override
	public void onProductPurchased(String productId, PurchaseInfo purchaseInfo) {

        Boolean PurchasedOrNot;
        PurchasedOrNot = billingManager.isProductPurchased(productId);
        PreferencesHandler getPrefs = new PreferencesHandler(context);
        String bankStatus = getPrefs.getPreferences("EP_PB","0");

        if(bankStatus.equals("1")){
            PurchasedOrNot = true;
        }

        if(PurchasedOrNot){
            String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            savePrefs.savePreferences(hashedProductID, "1") ;


            if (eventHandler != null) {
                eventHandler.onProductPurchased(productId,purchaseInfo);
            }

        } else {

        String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
        PreferencesHandler savePrefs = new PreferencesHandler(context);
        savePrefs.savePreferences(hashedProductID, "0") ;

        }
    }

	/**
	 * Recomputes the flag after a restore in the same way as CheckPurchaseWithProductIdentifierID,
	 * then notifies the handler whether or not anything was restored.
	 */
	@Override
	public void onPurchaseHistoryRestored() {

        Boolean PurchasedOrNot = false;
        PreferencesHandler getPrefs = new PreferencesHandler(context);


        String bankStatus = getPrefs.getPreferences("EP_PB","0");

        if(bankStatus.equals("1")){
            PurchasedOrNot = true;
            if (eventHandler != null) {
                eventHandler.onEasyPayProductPurchased(true);
            }
        }

        else
        {
            // Otherwise ask Google Play whether the item is purchased
            PurchasedOrNot = billingManager.isProductPurchased(GooglePlayProductID);
        }

        if(PurchasedOrNot){

            String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            savePrefs.savePreferences(hashedProductID, "1") ;

        } else {

            String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            savePrefs.savePreferences(hashedProductID, "0") ;

        }

        if (eventHandler != null) {
            eventHandler.onPurchaseHistoryRestored();
        }
	}

	/**
	 * Stores "1" under "SHOULDVERFIY", so CheckBillingVerifcationShouldVerify then reports true,
	 * and passes the error code and throwable on unchanged.
	 */
	@Override
	public void onBillingError(int errorCode, Throwable error) {



        billingManager.isProductPurchased(GooglePlayProductID);
        PreferencesHandler savePrefs = new PreferencesHandler(context);
        savePrefs.savePreferences("SHOULDVERFIY", "1") ;


        if (eventHandler != null) {
            eventHandler.onBillingError(errorCode,error);
        }
	}

	/**
	 * An "EP_PB" of "1" overrides Google Play's answer, the hashed flag is stored, and only then
	 * is the handler notified; unlike the check method, this path does not fire
	 * onEasyPayProductPurchased.
	 */
	@Override
	public void onBillingInitialized() {

        Boolean PurchasedOrNot = billingManager.isProductPurchased(GooglePlayProductID);

        PreferencesHandler getPrefs = new PreferencesHandler(context);

        String bankStatus = getPrefs.getPreferences("EP_PB","0");

        if(bankStatus.equals("1")){
            PurchasedOrNot = true;
        }

        if(PurchasedOrNot){
            String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            savePrefs.savePreferences(hashedProductID, "1") ;

        }
        else {
            String hashedProductID = getPurchaseIdentifier(ApplicationPurchaseID + "_PB");
            PreferencesHandler savePrefs = new PreferencesHandler(context);
            savePrefs.savePreferences(hashedProductID, "0") ;
        }





		if (eventHandler != null) {
			eventHandler.onBillingInitialized();
		}
	}


    /**
     * Chooses the purchase route away from the main thread: doInBackground settles the country
     * code, then posts a Play purchase or the two-option dialog, shows a toast, or opens
     * AddAccountActivity. The progress dialog is shown only in the case tested in onPreExecute.
     */
    class AsyncCallWS extends AsyncTask<String, Void, Void> {
        public String GooglePlayProductID_;
        public String GooglePlaySubscriptionID_;
        public String GooglePlayLicenseKey_;
        public String ApplicationPurchaseID_;
        BillingManager billingManager;
        ProgressDialog csprogress = new ProgressDialog(context);

        @Override
        protected Void doInBackground(String... params) {

            // Preferences handler object
            PreferencesHandler getPrefs = new PreferencesHandler(context);
            // "CC" holds a cached country code and "CC-Expiry" the time in milliseconds it was
            // stored; this method reads them but does not write them.
            String CountryCode =  getPrefs.getPreferences("CC");


            String CountryCodeExpiryTimeStampStr = getPrefs.getPreferences("CC-Expiry");


            if(EasyPayON){
                if(CountryCodeExpiryTimeStampStr != ""){
                    // The stored value is parsed as milliseconds, and a non-numeric value makes
                    // parseLong throw NumberFormatException.
                    Long CountryCodeExpiryTimeStampLong = Long.parseLong(CountryCodeExpiryTimeStampStr);

                    // Math.abs makes a timestamp in the future count as old too; e.g. a value
                    // stored 4 days ago differs by 345600000 ms, above the 3-day limit, so the
                    // country is detected again, while 2 days (172800000) keeps the cached code.
                    Long CountryCodeValidationTime = Math.abs(CountryCodeExpiryTimeStampLong - System.currentTimeMillis());

                    // 3 days: 3 * 24 * 60 * 60 * 1000 = 259200000

                    boolean Expired = false;

                          if (CountryCodeValidationTime > 259200000)
                          {
                              Expired = true;

                          } else {
                              Expired = false;
                          }


                    if(Expired) {
                        CountryCode = getUserCountry(context,csprogress);
                    }

                } else {

                    CountryCode = getUserCountry(context,csprogress);
                }
            } else {
                // Lowercase "other" still differs from "PK", so with EasyPayON false the Google
                // Play route or the missing-store toast follows.
                CountryCode = "other";
            }

            ProductPrice = "0" ;

            boolean connected;
            connected = (isGooglePlayInstalled(context));

            if (connected) {

                // Any code other than exactly "PK", including "" for an unknown country, leads to
                // the Google Play purchase.
                if(!CountryCode.equals("PK")) {

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Posted to the UI thread because purchaseProduct is given the
                            // activity to launch the Play flow; it uses the outer delegate's
                            // BillingManager and the product id copied in setButton.
                            EasyPaisaLibraryDelegate.this.billingManager.purchaseProduct(context, GooglePlayProductID_);


                        }
                    });

                } else {

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayAlertDialog(context);
                        }
                    });
                }
            } else {

                // No Google Play Store
                if(!CountryCode.equals("PK")) {

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(context.getApplicationContext(), "Play Store not Installed.", Toast.LENGTH_LONG).show();
                        }
                    });

                } else {

                    // With no Play Store, users detected as "PK" go straight to the Easy Paisa
                    // account screen with the outer ApplicationPurchaseID, without the choice
                    // dialog.
                    Intent adpWeb = new Intent(context, AddAccountActivity.class);

                    // Adding purchase identifier
                    adpWeb.putExtra("ApplicationPurchaseID", String.valueOf(ApplicationPurchaseID));

                    context.startActivity(adpWeb);




                }

            }





            return null;
        }

        /**
         * Copies the ids into the task; it has to be called before execute.
         */
        void setButton(BillingManager bMgr,String GooglePlayProductIDd,String GooglePlaySubscriptionID,String GooglePlayLicenseKey,String ApplicationPurchaseIDd) {
            this.billingManager = bMgr;
            this.GooglePlayProductID_ = GooglePlayProductIDd;
            this.GooglePlaySubscriptionID_ = GooglePlaySubscriptionID;
            this.GooglePlayLicenseKey_ = GooglePlayLicenseKey;
            this.ApplicationPurchaseID_ =  ApplicationPurchaseIDd;


        }


        /**
         * Dismisses the progress dialog under the same condition that showed it, an empty network
         * country ISO and an empty time zone display name; any exception from dismiss is caught
         * and printed.
         */
        @Override
        protected void onPostExecute(Void result) {

            TimeZone tz = TimeZone.getDefault();
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getNetworkCountryIso();

            String country = tz.getDisplayName();

            if(simCountry.equals("") && country.equals("")){
                //Hide

                try {
                    csprogress.dismiss();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Runs on the main thread before doInBackground and shows "Loading..." only when both the
         * network country ISO and the time zone display name are empty.
         */
        @Override
        protected void onPreExecute() {

            TimeZone tz = TimeZone.getDefault();
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getNetworkCountryIso();

            String country = tz.getDisplayName();

            if(simCountry.equals("") && country.equals("")){
                //Show
                csprogress.setMessage("Loading...");
                csprogress.show();
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }
}
