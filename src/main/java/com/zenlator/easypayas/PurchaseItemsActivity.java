/*
 * Runs the purchase screen for one product, which is identified by the "ApplicationPurchaseID"
 * extra. On start it sends the user to login if no session token is stored, or jumps to the OTC
 * activity if a pending outlet payment is already saved. Otherwise it asks the server whether this
 * device already owns the product, and then loads and shows the product details. The Buy button
 * then posts either an outlet payment or a mobile-account payment. Each network call runs in its
 * own AsyncTask behind a modal progress dialog, and the activity, its tasks and the next screen
 * share state through PreferencesHandler keys prefixed with the product identifier.
 */
package com.zenlator.easypayas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for Google API connection failures because enableAutoManage in onCreate registers this
 * activity as the failure callback.
 */
public class PurchaseItemsActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener{
    ImageView img;
    Bitmap bitmap;
    /**
     * Token starts as the intent extra and is replaced by the stored session token; Idtenfier
     * prefixes every per-product preference key that this screen and the next one read.
     */
    String Token,AndroidId, Idtenfier;
    /**
     * Set on the UI thread by the account dialog and read later on the background thread of
     * AsyncCallMobileAcc.
     */
    String MobileAccountNumber;
    TextView textView,textView_AppPrice;
    GoogleApiClient mGoogleApiClient;
    PreferencesHandler pref;
    ProgressDialog pDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_purchase_items);
        textView = (TextView) findViewById(R.id.AppName);
        textView_AppPrice = (TextView) findViewById(R.id.AppPrice);
        // Throws if the activity was started without extras, because getExtras() is dereferenced
        // directly here and again in later navigation.
        Token=getIntent().getExtras().getString("Token");
        Idtenfier=getIntent().getExtras().getString("ApplicationPurchaseID");
        AndroidId = Secure.getString(getContentResolver(), Secure.ANDROID_ID);

        pref=new PreferencesHandler(this);
        String tk= pref.getPreferences("PDUT");
        // An empty stored session token means no one is logged in, so the user is sent to login
        // with the product identifier forwarded. finish() does not return from onCreate, so the
        // setup below still runs for this instance.
        if (tk.equals("")){
            Intent p=new Intent(this,LoginActivity.class);
            p.putExtra("ApplicationPurchaseID",getIntent().getExtras().getString("ApplicationPurchaseID"));
            startActivity(p);
            finish();
        }
        else{
            Token=tk;
        }

        // Both per-product keys are written together by SendReqOTC, so if both are non-empty an
        // outlet payment was already requested and the user goes straight to its status screen.
        String orderID= pref.getPreferences(Idtenfier + "_PDTK");
        String token =  pref.getPreferences(Idtenfier + "_PDOI");
        if (orderID.equals("") || token.equals("")){

        }
        else{
            Intent p=new Intent(this,EasyPaisaOTCActivity.class);
            p.putExtra("ApplicationPurchaseID",getIntent().getExtras().getString("ApplicationPurchaseID"));
            p.putExtra("Token",Token);
            startActivity(p);
            finish();
        }

        Button button=(Button)findViewById(R.id.Buy);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Spinner spinner = (Spinner) findViewById(R.id.spinner);

                // Chooses the payment path by the spinner's display text, so the check depends on
                // that exact label from the layout's entries.
                if (spinner.getSelectedItem().toString().equals("Easy Paisa Outlet")){
                    OTC();
                }
                else{
                    MobileAccount();
                }

            }
        });
        Button buttonChangePurchaseAccount=(Button)findViewById(R.id.ChangeAccount);
        buttonChangePurchaseAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelUser();
            }
        });
        // Starts the chain of server calls: the purchase check runs first, and only if the product
        // is not owned does its onPostExecute start the product-details load.
        new AsyncPurchaseCheck().execute();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage connects and disconnects the client with this activity's lifecycle;
        // cancelUser relies on this client for sign-out.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Fetches and caches the product record. The price and id it saves are later read as the
     * payment amount and purchase id, so payments assume this task has finished.
     */
    private class AsyncCallProductDetails extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress2;
        public AsyncCallProductDetails() {
            csprogress2 = new ProgressDialog(PurchaseItemsActivity.this);
        }
        @Override
        protected Void doInBackground(String... voids) {
            SendReqProductDetails();
            return null;
        }
        protected void onPreExecute() {
            csprogress2.setIndeterminate(true);
            csprogress2.setCancelable(false);
            csprogress2.setMessage("Loading...");
            csprogress2.show();
        }
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        protected void onPostExecute(Void result) {
            // Dismiss can throw if the activity has already finished or its window is gone, so the
            // error is only logged.
            try{
                csprogress2.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Result flag written in doInBackground and read in onPostExecute; AsyncTask guarantees that
     * order, so no extra synchronization is needed.
     */
    private class AsyncPurchaseCheck extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress;
        Boolean isPurchased=false;
        public AsyncPurchaseCheck() {
            csprogress = new ProgressDialog(PurchaseItemsActivity.this);
        }
        @Override
        protected Void doInBackground(String... voids) {
            isPurchased= SendReqPurchaseCheck();
            return null;
        }
        protected void onPreExecute() {
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        protected void onPostExecute(Void result) {
            try{
                csprogress.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            // An owned product closes the screen; otherwise the details load starts from here on
            // the UI thread, which AsyncTask.execute requires.
            if (!isPurchased) {
                new AsyncCallProductDetails().execute();
            }
            else{
                finish();
            }
        }
    }
    /**
     * Sends the mobile-account payment with the number captured by MobileAccount(); the dialog
     * only hides the wait.
     */
    private class AsyncCallMobileAcc extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress;
        public AsyncCallMobileAcc() {
            csprogress = new ProgressDialog(PurchaseItemsActivity.this);
        }
        @Override
        protected Void doInBackground(String... voids) {
            SendReqMobileAccount();
            return null;
        }
        protected void onPreExecute() {
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        protected void onPostExecute(Void result) {
            try{
                csprogress.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private class AsyncCallOTC extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress;
        public AsyncCallOTC() {
            csprogress = new ProgressDialog(PurchaseItemsActivity.this);
        }
        @Override
        protected Void doInBackground(String... voids) {
            SendReqOTC();
            return null;
        }
        protected void onPreExecute() {
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        protected void onPostExecute(Void result) {
            try{
                csprogress.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows a numeric input dialog, and the payment is only started from its Ok button.
     */
    public void MobileAccount(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Easy Paisa");
        alert.setMessage("Telenor Mobile Account Number");

        final EditText input = new EditText(this);
        // 2 is the Android InputType number class, so the keyboard offers digits only.
        input.setInputType(2);
        alert.setView(input);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Editable value = input.getText();
                // Accepts lengths 11 to 14 only. For example, an 11-digit number passes, while a
                // 10-digit entry closes the dialog silently with no request sent.
                if ((value.toString().length() > 10) && (value.toString().length() < 15)) {
                    MobileAccountNumber=value.toString();
                    new AsyncCallMobileAcc().execute();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });
        alert.show();

    }
    public void OTC(){
        new AsyncCallOTC().execute();
    }
    /**
     * Runs on a background thread. Any failure, including network errors from HttpsClient, is
     * swallowed by the outer catch, so the user sees only the progress dialog close.
     */
    public void SendReqMobileAccount(){
        try {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);

        nameValuePairs.add(new BasicNameValuePair("token", Token));
        nameValuePairs.add(new BasicNameValuePair("PaymentType", "MA"));
        // The order id is the product identifier, a hyphen and the stored "UID", so for product P
        // and user U it is "P-U".
        nameValuePairs.add(new BasicNameValuePair("orderId", Idtenfier+"-"+ pref.getPreferences("UID")));
        nameValuePairs.add(new BasicNameValuePair("mobileAccountNo", MobileAccountNumber));
        // The amount is the price string cached by SendReqProductDetails; if that load never
        // succeeded, this value is whatever the preferences handler returns for a missing key.
        nameValuePairs.add(new BasicNameValuePair("PaymentAmount", pref.getPreferences(Idtenfier + "_product_price")));

        String response = HttpsClient.sendData(nameValuePairs, getString(R.string.app_url) + "APICall/EasyPaisaService");
            try {

                JSONObject json = new JSONObject(response);
                String code = (String) json.opt("responseCode");
                final String orderId = (String) json.opt("orderId");

                final String final_result = "responseCode: " + code + " Order ID : " + orderId;
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
        }
    }
    /**
     * Requests an outlet payment token, stores the whole reply under product-prefixed keys and
     * opens the OTC activity to show it.
     */
    public void SendReqOTC(){
        try {
            // Reuses an order id saved by an earlier outlet request, if one exists, so a repeated
            // request refers to the same order; otherwise it builds "identifier-UID" the same way
            // as the mobile-account path.
            String Order_ID = pref.getPreferences(Idtenfier+"_PDOI") != "" ? pref.getPreferences(Idtenfier+"_PDOI") : Idtenfier + "-" + pref.getPreferences("UID");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);

        nameValuePairs.add(new BasicNameValuePair("token", Token));
        nameValuePairs.add(new BasicNameValuePair("PaymentType", "OTC"));
        nameValuePairs.add(new BasicNameValuePair("orderId", Order_ID));
        nameValuePairs.add(new BasicNameValuePair("mobileAccountNo", ""));
        nameValuePairs.add(new BasicNameValuePair("PurchaseID", pref.getPreferences(Idtenfier + "_product_id")));
        nameValuePairs.add(new BasicNameValuePair("PaymentAmount", pref.getPreferences(Idtenfier + "_product_price")));

        String response = HttpsClient.sendData(nameValuePairs, getString(R.string.app_url) + "APICall/EasyPaisaService");
            try {

                // opt returns null for absent keys, so any missing field is saved as null rather
                // than throwing.
                JSONObject json = new JSONObject(response);
                String responseCode = (String) json.opt("responseCode");
                String orderId = (String) json.opt("orderId");
                String paymentToken = (String) json.opt("paymentToken");
                String storeId = (String) json.opt("storeId");
                String transactionDateTime = (String) json.opt("transactionDateTime");
                String paymentTokenExiryDateTime = (String) json.opt("paymentTokenExiryDateTime");
                String paymentTokenExiryDateTimeEditted = (String) json.opt("paymentTokenExiryDateTimeEditted");

                // These saves must come before redirect(), because onCreate and the OTC screen
                // read these keys to detect and show the pending payment.
                pref.savePreferences(Idtenfier + "_PDTK", paymentToken);
                pref.savePreferences(Idtenfier + "_PDOI", orderId);
                pref.savePreferences(Idtenfier + "_PDRC", responseCode);
                pref.savePreferences(Idtenfier + "_PDSI", storeId);
                pref.savePreferences(Idtenfier + "_PDTD", transactionDateTime);
                pref.savePreferences(Idtenfier + "_PDED", paymentTokenExiryDateTime);
                pref.savePreferences(Idtenfier + "_PDEDE", paymentTokenExiryDateTimeEditted);

                final String final_result = "responseCode: " + responseCode + " Order ID : " + orderId;
                // Navigation must happen on the UI thread, and redirect() also finishes this
                // activity.
                runOnUiThread(new Runnable() {
                    public void run() {
                        redirect();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
        }
    }
    /**
     * Runs on a background thread; it caches the product fields, then updates the two text views
     * through runOnUiThread because views may only be touched there.
     */
    public void SendReqProductDetails(){
        try {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        nameValuePairs.add(new BasicNameValuePair("token", Token));
        nameValuePairs.add(new BasicNameValuePair("pidf", Idtenfier));

        String response = HttpsClient.sendData(nameValuePairs, getString(R.string.app_url) + "APICall/getProductDetailsWithIdentifier");
            try {

                JSONObject json = new JSONObject(response);

                String product_name;
                String id;
                String product_price;
                String product_image;
                String product_description;

                product_name = (String) json.opt("product_name");
                id = (String) json.opt("id");
                product_price = (String) json.opt("product_price");
                product_image = (String) json.opt("product_image");
                product_description = (String) json.opt("product_description");

                pref.savePreferences(Idtenfier + "_product_name", product_name);
                pref.savePreferences(Idtenfier + "_product_id", id);
                pref.savePreferences(Idtenfier + "_product_price", product_price);
                // The stored image value is the server-relative path joined to the app base URL,
                // for example base + "img/a b.png".
                pref.savePreferences(Idtenfier + "_product_image", getString(R.string.app_url) + product_image);
                pref.savePreferences(Idtenfier + "_product_description", product_description);

                runOnUiThread(new Runnable() {
                    public void run() {
                        textView.setText(pref.getPreferences(Idtenfier + "_product_name"));
                        textView_AppPrice.setText("Rs."+pref.getPreferences(Idtenfier + "_product_price")+"/-");
                        pref.getPreferences(Idtenfier + "_product_image").replace(" ","%20");
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
        }
    }
    /**
     * Returns true only when the server's "details" field is exactly "Purchased."; every other
     * reply, and every error, falls through to false.
     */
    public boolean SendReqPurchaseCheck(){

        try {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

        nameValuePairs.add(new BasicNameValuePair("token", Token));
        nameValuePairs.add(new BasicNameValuePair("identifier",Idtenfier));
        nameValuePairs.add(new BasicNameValuePair("deviceId",AndroidId));

        String response = HttpsClient.sendData(nameValuePairs, getString(R.string.app_url) + "APICall/CheckUserPurchases");
            try {

                JSONObject json = new JSONObject(response);

                // If "details" is missing, opt returns null and equals throws a
                // NullPointerException, which the outer catch turns into a false result.
                if (((String) json.opt("details")).equals("Purchased.")) {
                    String android_id = Secure.getString(getContentResolver(),
                            Secure.ANDROID_ID);
                    String PurchaseID = Idtenfier + "-" + android_id;

                    // Records ownership under a device-bound hash of the key "identifier_PB", plus
                    // a shared "EP_PB" flag, each set to "1".
                    pref.savePreferences(getPurchaseIdentifier(Idtenfier+"_PB"),"1");
                    pref.savePreferences("EP_PB","1");

                    return true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
        }
        return false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
    /**
     * Binds a key to this device by hashing "ANDROID_ID-key"; for the key "X_PB" the hashed text
     * is the device id, then "-X_PB".
     */
    public String getPurchaseIdentifier(String encript){
        String android_id = Secure.getString(getContentResolver(),
                Secure.ANDROID_ID);

        android_id += "-"+encript;

        return md5(android_id);
    }
    /**
     * Returns the MD5 digest of the string's bytes as 32 lowercase hex characters, or "" if MD5 is
     * unavailable. getBytes() uses the platform default charset.
     */
    public String md5(String s) {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes "ff";
                // the loop pads single digits, so 0x0A becomes "0a" and each byte always gives two
                // characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }
    public void redirectToMain(){
        finish();

    }
    /**
     * Carries the product identifier and the current session token to the OTC screen, then closes
     * this one so Back does not return here.
     */
    public void redirect(){
        Intent p=new Intent(this,EasyPaisaOTCActivity.class);
        p.putExtra("ApplicationPurchaseID",getIntent().getExtras().getString("ApplicationPurchaseID"));
        p.putExtra("Token",Token);
        startActivity(p);
        finish();
    }

    /**
     * Logs the user out by blanking the three stored login keys, including the session token that
     * onCreate checks. It then signs out of Google and opens account setup for the same product.
     */
    public void cancelUser(){
        pref.savePreferences("PDU","");
        pref.savePreferences("PDP","");
        pref.savePreferences("PDUT","");
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        Intent p=new Intent(this,AddAccountActivity.class);
        p.putExtra("ApplicationPurchaseID",getIntent().getExtras().getString("ApplicationPurchaseID"));
        startActivity(p);
        finish();
    }
}
