/*
 * Signs a user in with a Google account and turns that account into a backend session before
 * handing off to the purchase screen. Google Sign-In returns to onActivityResult, and the email
 * and account id it yields become the credentials that a chain of AsyncTasks posts to the server:
 * getToken first, then CheckUserName, then CreateUser or UpdateUserPassword. The activity fields
 * for email, id and contact number are the state these background requests share, and each next
 * task is started on the UI thread, usually through runOnUiThread. The saved preferences PDU, PDP,
 * PDUT and UID carry the result, and onCreate and signupButtonClicked read them to skip straight
 * to the next screen.
 */
package com.zenlator.easypayas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the Google button and as the connection-failure listener that
 * enableAutoManage in onCreate reports to.
 */
public class AddAccountActivity extends FragmentActivity implements
        View.OnClickListener,GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code passed to startActivityForResult in loginButtonClicked; onActivityResult
     * handles only results that carry this same value.
     */
    int RC_SIGN_IN = 111;
    GoogleApiClient mGoogleApiClient;
    String TAG = "GoogleSignInTest";
    PreferencesHandler pref;

    /**
     * Credentials read by the background requests; handleSignInResult sets them on the UI thread
     * before checkLogin starts the first task. GoogleUserPassword holds the Google account id, not
     * a typed password.
     */
    String GoogleUserEmail = "";
    String GoogleUserPassword = "";
    /**
     * Stays empty until the mobile-number dialog accepts a valid number, so the first
     * CheckUserName call sends just "0" as contact.
     */
    String GoogleUserContactNumber = "";

    /**
     * Covers the wait for the Google sign-in screen; loginButtonClicked shows it, and
     * handleSignInResult or onConnectionFailed dismisses it.
     */
    ProgressDialog csprogressMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup_google_play);
        pref = new PreferencesHandler(AddAccountActivity.this);

        csprogressMain = new ProgressDialog(this);

        // Sign-in is skipped only when both the stored username and password are non-empty, as
        // after a getToken, CreateUser or UpdateUserPassword success. signupButtonClicked then
        // finishes the activity, though the rest of onCreate still runs.
        if (!pref.getPreferences("PDU").equals("") && !pref.getPreferences("PDP").equals("")) {
            signupButtonClicked();
        }

        findViewById(R.id.sign_in_button).setOnClickListener(this);

        Button button = (Button) findViewById(R.id.buttonExistingAccount);
        // Set the listener
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                signupButtonClicked();
            }
        });

        // The email is requested because acct.getEmail() becomes the backend username in
        // handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties connect and disconnect to this activity's lifecycle and routes
        // unresolvable errors to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    public void onClick(View v) {

        // Only the Google button uses this listener; the existing-account button has its own
        // anonymous listener.
        switch (v.getId()) {
            case R.id.sign_in_button:
                loginButtonClicked();
                break;
        }
    }

    public void loginButtonClicked() {

        // The dialog is shown after the sign-in screen is launched and cannot be cancelled, so it
        // stays up until a result or a connection failure dismisses it.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

        csprogressMain.setIndeterminate(true);
        csprogressMain.setCancelable(false);
        csprogressMain.setMessage("Loading...");
        csprogressMain.show();
    }


    /**
     * Chooses the next screen from the stored token PDUT: an empty token sends the user to
     * LoginActivity, otherwise PurchaseItemsActivity receives it as the "Token" extra. Either way
     * the ApplicationPurchaseID extra is forwarded and this activity finishes;
     * getIntent().getExtras() is used directly, so the launching intent must carry extras.
     */
    public void signupButtonClicked() {
        String GetToken = pref.getPreferences("PDUT");
        if(GetToken.equals(""))
        {
            Intent AccountListIntent = new Intent(AddAccountActivity.this, LoginActivity.class);
            AccountListIntent.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString("ApplicationPurchaseID"));
            startActivity(AccountListIntent);
            finish();
        }
        else
        {
            Intent AccountListIntent = new Intent(AddAccountActivity.this, PurchaseItemsActivity.class);
            AccountListIntent.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString("ApplicationPurchaseID"));
            AccountListIntent.putExtra("Token", GetToken);
            startActivity(AccountListIntent);
            finish();
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            // Closes the dialog from loginButtonClicked so the screen is not left blocked behind
            // it.
            csprogressMain.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code go only to super.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * On success the Google email and account id become the credentials, the main dialog closes
     * and checkLogin starts the backend chain. On failure only the dialog closes, leaving the user
     * on this screen to try again.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully.
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.w(TAG, "Logged In:" + acct.getDisplayName());
            Log.w(TAG, "Logged In:" + acct.getEmail());
            Log.w(TAG, "Logged In:" + acct.getIdToken());

            GoogleUserEmail = acct.getEmail();
            GoogleUserPassword = acct.getId();

            try {
                csprogressMain.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            checkLogin();

        } else {

            try {
                csprogressMain.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs SendReq off the UI thread. Like the other four task classes, it builds its own
     * non-cancelable dialog when constructed, shows it in onPreExecute and dismisses it in
     * onPostExecute, so it is created and executed on the UI thread.
     */
    class AsyncCallUserName extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress = new ProgressDialog(AddAccountActivity.this);

        @Override
        protected Void doInBackground(String... params) {
            Log.i("PDMS", "doInBackground");
            SendReq();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("PDMS", "onPostExecute");
            try {
                csprogress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            Log.i("PDMS", "onPreExecute");
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i("PDMS", "onProgressUpdate");
        }
    }

    /**
     * Runs SignupUserReq off the UI thread; CheckContactReq starts it once CheckUserName reports
     * Success.
     */
    class AsyncCallSignUp extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress = new ProgressDialog(AddAccountActivity.this);

        @Override
        protected Void doInBackground(String... params) {
            Log.i("PDMS", "doInBackground");
            SignupUserReq();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("PDMS", "onPostExecute");
            try {
                csprogress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            Log.i("PDMS", "onPreExecute");
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i("PDMS", "onProgressUpdate");
        }
    }

    /**
     * Runs UpdateUserReq; started when CheckUserName or CheckZenlatorUser reports that the email
     * is already registered.
     */
    class AsyncCallUpdateUser extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress = new ProgressDialog(AddAccountActivity.this);

        @Override
        protected Void doInBackground(String... params) {
            Log.i("PDMS", "doInBackground");
            UpdateUserReq();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("PDMS", "onPostExecute");
            try {
                csprogress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            Log.i("PDMS", "onPreExecute");
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i("PDMS", "onProgressUpdate");
        }
    }

    /**
     * Runs CheckContactReq, the same request AsyncCallContact runs; SendReq starts it when
     * getToken does not return Success, and ZenlatorUserCheckReq starts it on Success.
     */
    class AsyncCallZenlatorUserCheck extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress = new ProgressDialog(AddAccountActivity.this);

        @Override
        protected Void doInBackground(String... params) {
            Log.i("PDMS", "doInBackground");
            CheckContactReq();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("PDMS", "onPostExecute");
            try {
                csprogress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            Log.i("PDMS", "onPreExecute");
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i("PDMS", "onProgressUpdate");
        }
    }

    /**
     * Started from the mobile-number dialog after a valid number is stored, so CheckContactReq
     * then sends the new contact.
     */
    class AsyncCallContact extends AsyncTask<String, Void, Void> {
        ProgressDialog csprogress = new ProgressDialog(AddAccountActivity.this);

        @Override
        protected Void doInBackground(String... params) {
            Log.i("PDMS", "doInBackground");
            CheckContactReq();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("PDMS", "onPostExecute");
            try {
                csprogress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            Log.i("PDMS", "onPreExecute");
            csprogress.setIndeterminate(true);
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i("PDMS", "onProgressUpdate");
        }
    }

    /**
     * Called on the UI thread from handleSignInResult; the task reads GoogleUserEmail and
     * GoogleUserPassword, which must already be set.
     */
    public void checkLogin() {
        Log.w(TAG, "Start Login Check ...");
        new AsyncCallUserName().execute();
    }

    /**
     * Base64.DEFAULT appends a line break to the output, and decrypt reads it back, so stored PDP
     * values round-trip through this pair; for example "abc" encodes to "YWJj" followed by a
     * newline.
     */
    public String encrypt(String input) {
        // This is base64 encoding, which is not an encryption
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    /**
     * Uses the platform default charset, as the getBytes() in encrypt does, so the two match on
     * the same device.
     */
    public String decrypt(String input) {
        return new String(Base64.decode(input, Base64.DEFAULT));
    }

    // Tells the user that a request got no usable reply, such as the "" of a failed sendData.
    void showFailure() {
        // A Toast has to be shown from the UI thread, and the callers run on AsyncTask background
        // threads.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(AddAccountActivity.this, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the email and account id to APICall/getToken. On "Success" the reply's details field
     * is the session token: it is saved with user_id, the username and the base64 password,
     * PurchaseItemsActivity receives the token, and this activity finishes. Any other status
     * starts the CheckUserName path to create or upgrade the account. A reply with no string
     * status makes status.equals throw, and the outer catch turns that into showFailure.
     */
    public void SendReq() {
        String username = GoogleUserEmail;
        String password = GoogleUserPassword;
        try {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);

            postParameters.add(new BasicNameValuePair("username", username));
            postParameters.add(new BasicNameValuePair("password", password));

            String response = HttpsClient.sendData(postParameters, getString(R.string.app_url) + "APICall/getToken");

            try {
                JSONObject response_ = new JSONObject(response);

                String status = (String) response_.opt("status");
                final String details = (String) response_.opt("details");
                String user_id = (String) response_.opt("user_id");

                if (status.equals("Success")) {

                    Intent AccountListIntent = new Intent(AddAccountActivity.this, PurchaseItemsActivity.class);
                    AccountListIntent.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString("ApplicationPurchaseID"));
                    AccountListIntent.putExtra("Token", details);
                    // onCreate and signupButtonClicked read these four preferences later to skip
                    // sign-in.
                    pref.savePreferences("PDU",username);
                    pref.savePreferences("PDP",encrypt(password));
                    pref.savePreferences("PDUT",details);
                    pref.savePreferences("UID",user_id);
                    startActivity(AccountListIntent);
                    finish();

                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(AddAccountActivity.this, "User Successfully Logged In.", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    // execute is posted to the UI thread because this code runs inside a
                    // background task.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new AsyncCallZenlatorUserCheck().execute();
                        }
                    });
                }

            } catch (JSONException E) {
                E.printStackTrace();
                showFailure();
            }


        } catch (Exception ex) {
            showFailure();
        }
    }

    public void SignupUserReq() {
        try {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);

            postParameters.add(new BasicNameValuePair("name", URLEncoder.encode(GoogleUserEmail, "UTF-8")));
            postParameters.add(new BasicNameValuePair("email", GoogleUserEmail));
            postParameters.add(new BasicNameValuePair("password", GoogleUserPassword));
            postParameters.add(new BasicNameValuePair("contact", GoogleUserContactNumber));
            postParameters.add(new BasicNameValuePair("isGoogle", "1"));

            String response = HttpsClient.sendData(postParameters, getString(R.string.app_url) + "APICall/CreateUser");

            try {
                JSONObject response_ = new JSONObject(response);

                String status = (String) response_.opt("status");
                final String details = (String) response_.opt("details");
                if (status.equals("Success")) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            pref.savePreferences("PDU",GoogleUserEmail);
                            pref.savePreferences("PDP",encrypt(GoogleUserPassword));
                        }
                    });

                    // CLEAR_TOP and NEW_TASK start a fresh instance whose onCreate finds PDU and
                    // PDP set and moves on through signupButtonClicked. That instance needs the
                    // same ApplicationPurchaseID extra, because signupButtonClicked forwards it
                    // from getIntent().
                    Intent AppSelection = new Intent(AddAccountActivity.this, AddAccountActivity.class);
                    AppSelection.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppSelection.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString("ApplicationPurchaseID"));
                    startActivity(AppSelection);
                    finish();

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }

            } catch (JSONException E) {
                E.printStackTrace();
                showFailure();
            }


        } catch (Exception ex) {
            showFailure();
        }
    }

    /**
     * Follows the same flow as SignupUserReq, but against APICall/UpdateUserPassword, sending the
     * Google account id as the password. Here the email field is the URL-encoded one and name is
     * sent unchanged. On Success the credentials are saved and the activity is relaunched to move
     * on; other statuses show nothing.
     */
    public void UpdateUserReq() {
        try {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);

            postParameters.add(new BasicNameValuePair("email", URLEncoder.encode(GoogleUserEmail, "UTF-8")));
            postParameters.add(new BasicNameValuePair("name", GoogleUserEmail));
            postParameters.add(new BasicNameValuePair("password", GoogleUserPassword));
            postParameters.add(new BasicNameValuePair("contact", GoogleUserContactNumber));
            postParameters.add(new BasicNameValuePair("isGoogle", "1"));

            String response = HttpsClient.sendData(postParameters, getString(R.string.app_url) + "APICall/UpdateUserPassword");

            try {
                JSONObject response_ = new JSONObject(response);

                String status = (String) response_.opt("status");
                final String details = (String) response_.opt("details");
                if (status.equals("Success")) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            pref.savePreferences("PDU",GoogleUserEmail);
                            pref.savePreferences("PDP",encrypt(GoogleUserPassword));
                        }
                    });

                    Intent AppSelection = new Intent(AddAccountActivity.this, AddAccountActivity.class);
                    AppSelection.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppSelection.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString("ApplicationPurchaseID"));
                    startActivity(AppSelection);
                    finish();

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }

            } catch (JSONException E) {
                E.printStackTrace();
                showFailure();
            }


        } catch (Exception ex) {
            showFailure();
        }
    }

    /**
     * Accepts exactly ten characters whose first is '3'; no other character is checked. For
     * example "3001234567" passes, while "4001234567" and the eleven-character "03001234567" fail.
     */
    public boolean isValidPhoneNumber(String st) {
        if (st.length() == 10 && st.charAt(0) == '3') {
            return true;
        }
        return false;
    }

    /**
     * Asks for the mobile number after CheckUserName reports that the contact is taken. A valid
     * entry is stored and checked again through AsyncCallContact, an invalid one reopens this
     * dialog, and Cancel ends the flow with the user still on this screen.
     */
    public void showMobileNumberAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(AddAccountActivity.this);
        builder.setTitle("Enter Mobile Number To Create Account");
        builder.setMessage("Enter Mobile Number (3XXXXXXXXX)");


        final EditText text = new EditText(AddAccountActivity.this);
        text.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(text);


        builder.setPositiveButton("Ok", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Editable value = text.getText();
                        if (isValidPhoneNumber(value.toString())) {
                            GoogleUserContactNumber = value.toString();

                            new AsyncCallContact().execute();
                        } else {
                            showMobileNumberAlert();
                        }
                    }
                });

        builder.setNegativeButton("Cancel", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

        builder.show();
    }

    /**
     * Asks APICall/CheckUserName whether the email and contact are free, adding a leading "0" to
     * the contact, so "3001234567" is sent as "03001234567". Success starts AsyncCallSignUp.
     * Otherwise the details text picks the branch: a taken contact reopens the number dialog, a
     * taken email shows a toast and starts AsyncCallUpdateUser, and any other text does nothing.
     */
    public void CheckContactReq() {
        String username = GoogleUserEmail;
        String password = GoogleUserPassword;
        try {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>(1);

            postParameters.add(new BasicNameValuePair("name", GoogleUserEmail));
            postParameters.add(new BasicNameValuePair("contact", "0" + GoogleUserContactNumber));

            String response = HttpsClient.sendData(postParameters, getString(R.string.app_url) + "APICall/CheckUserName");

            try {
                JSONObject response_ = new JSONObject(response);

                String status = (String) response_.opt("status");
                final String details = (String) response_.opt("details");

                if (status.equals("Success")) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new AsyncCallSignUp().execute();
                        }
                    });
                    Log.w(TAG, "User Can SignUp");
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Both checks compare the server's details text exactly, so a reply
                            // worded differently matches neither branch.
                            if (details.equals("Contact Already exists.")) {
                                showMobileNumberAlert();
                            }
                            if (details.equals("Email Already exists.")) {
                                Toast.makeText(AddAccountActivity.this, "Email Address Already Registered to Examplesoft ID Upgrading to Google Sign In.", Toast.LENGTH_SHORT).show();
                                new AsyncCallUpdateUser().execute();
                            }
                        }
                    });
                }

            } catch (JSONException E) {
                E.printStackTrace();
                showFailure();
            }


        } catch (Exception ex) {
            showFailure();
        }
    }

    /**
     * Checks the email alone against APICall/CheckZenlatorUser. Success moves on to the contact
     * check through AsyncCallZenlatorUserCheck, while any other status takes the email-upgrade
     * path with a toast and AsyncCallUpdateUser. JSON and other errors end in showFailure.
     */
    public void ZenlatorUserCheckReq() {
        String username = GoogleUserEmail;
        String password = GoogleUserPassword;
        try {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>(1);

            postParameters.add(new BasicNameValuePair("name", GoogleUserEmail));

            String response = HttpsClient.sendData(postParameters, getString(R.string.app_url) + "APICall/CheckZenlatorUser");

            try {
                JSONObject response_ = new JSONObject(response);

                String status = (String) response_.opt("status");
                final String details = (String) response_.opt("details");

                if (status.equals("Success")) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new AsyncCallZenlatorUserCheck().execute();
                        }
                    });
                    Log.w(TAG, "User Can SignUp");
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(AddAccountActivity.this, "Email Address Already Registered to Examplesoft ID Upgrading to Google Sign In.", Toast.LENGTH_SHORT).show();
                            new AsyncCallUpdateUser().execute();
                        }
                    });
                }

            } catch (JSONException E) {
                E.printStackTrace();
                showFailure();
            }


        } catch (Exception ex) {
            showFailure();
        }
    }

}
