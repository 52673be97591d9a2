/*
 * Runs the sign-in screen: the user's name and password are checked for blanks, then posted on a
 * background task to the server's token endpoint. On a "Success" status the login, Base64-encoded
 * password, token and user id are saved through PreferencesHandler, and PurchaseItemsActivity
 * starts with the purchase id and token. If a login and password are already stored, onCreate
 * fills the fields and sends the same request without a click. Any other reply marks the email
 * field; an exception shows the shared failure message.
 */
package com.zenlator.easypayas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    PreferencesHandler pref;

    /**
     * Runs SendReq off the main thread and shows a blocking progress dialog while it runs.
     */
    class AsyncCallWS extends AsyncTask<String, Void, Void> {
        final LoginActivity activity;
        ProgressDialog csprogress;

        AsyncCallWS(LoginActivity activity) {
            this.activity = activity;
            csprogress = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            activity.SendReq();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Exceptions from dismissing the dialog are only printed, so onPostExecute never
            // throws.
            try {
                csprogress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            csprogress.setIndeterminate(true);
            // A non-cancelable dialog keeps the user from pressing Next again while a request is
            // running.
            csprogress.setCancelable(false);
            csprogress.setMessage("Loading...");
            csprogress.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    public static void makeTextViewHyperlink(TextView tv) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tv.getText());
        // The span covers the whole text, so every character looks like a link; "#" is only a
        // marker, and the real target comes from the click listener set in onCreate.
        ssb.setSpan(new URLSpan("#"), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    public void NextButtonClicked() {
        EditText inputEmail = (EditText) findViewById(R.id.Email);
        EditText inputPassword = (EditText) findViewById(R.id.Password);
        String email = inputEmail.getText().toString();
        String pass = inputPassword.getText().toString();
        // Counts blank fields; for example, both blank gives 2 and no request is sent. The email
        // check runs last, so its field keeps the focus when both are blank.
        int Error = 0;
        if (pass.equals("")) {
            inputPassword.requestFocus();
            inputPassword.setError("Please Enter a Password.");
            Error = 1;
        }
        if (email.equals("")) {
            inputEmail.requestFocus();
            inputEmail.setError("Please Enter a Email or Username.");
            Error = Error + 1;
        }
        if (Error == 0) {
            new AsyncCallWS(this).execute();
        }
    }

    /**
     * Both fields are read again here rather than passed in, so the request uses whatever the
     * fields hold when the task runs.
     */
    public void SendReq() {
        EditText inputEmail = (EditText) findViewById(R.id.Email);
        EditText inputPassword = (EditText) findViewById(R.id.Password);
        final String email = inputEmail.getText().toString();
        final String pass = inputPassword.getText().toString();
        try {
            List<BasicNameValuePair> params = new ArrayList<>(2);
            params.add(new BasicNameValuePair("username", email));
            params.add(new BasicNameValuePair("password", pass));
            String responseText = HttpsClient.sendData(params, getString(R.string.app_url) + "APICall/getToken");
            try {
                JSONObject reader = new JSONObject(responseText);
                // A missing status leaves msg null, and a non-string value fails the cast; both
                // throw outside the JSONException handler, so the outer catch shows the failure
                // message.
                String msg = (String) reader.opt("status");
                String token = (String) reader.opt("details");
                String uid = (String) reader.opt("user_id");
                if (msg.equals("Success")) {
                    Intent intent = new Intent(LoginActivity.this, PurchaseItemsActivity.class);
                    // Passes on the purchase id this activity was started with; if it was started
                    // with no extras, the call throws and the outer catch handles it.
                    intent.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString("ApplicationPurchaseID"));
                    intent.putExtra("Token", token);
                    pref.savePreferences("PDU", email);
                    // The password is stored encoded with encrypt, and onCreate reverses it with
                    // decrypt.
                    pref.savePreferences("PDP", encrypt(pass));
                    pref.savePreferences("PDUT", token);
                    pref.savePreferences("UID", uid);
                    startActivity(intent);
                    finish();
                } else {
                    // Field errors must be set on the UI thread, and SendReq runs on the
                    // background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EditText inputEmail = (EditText) findViewById(R.id.Email);
                            inputEmail.requestFocus();
                            inputEmail.setError("Wrong Usernme / Password.");
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                HttpsClient.showFailure(this, R.id.Email);
            }
        } catch (Exception ex) {
            HttpsClient.showFailure(this, R.id.Email);
        }
    }

    // Base64 decoding only, not real decryption
    public String decrypt(String data) {
        // Decodes the bytes using the platform's default charset, matching the getBytes call in
        // encrypt.
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    // Base64 encoding only, not real encryption
    public String encrypt(String data) {
        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        TextView hlink = (TextView) findViewById(R.id.hyperlink);
        makeTextViewHyperlink(hlink);
        hlink.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The link opens app_url with the hyperlink string appended, in whichever app
                // handles ACTION_VIEW.
                String url = getResources().getString(R.string.app_url);
                String hyperlink = getResources().getString(R.string.hyperlink);

                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url+hyperlink));
                startActivity(i);
            }
        });

        // Must be created before the auto-login check, because SendReq saves through pref.
        pref = new PreferencesHandler(this);
        // Auto-login runs only when both the login and the password are stored; getPreferences
        // returns an empty string for a missing key.
        if (!pref.getPreferences("PDU").equals("") && !pref.getPreferences("PDP").equals("")) {
            EditText inputEmail = (EditText) findViewById(R.id.Email);
            EditText inputPassword = (EditText) findViewById(R.id.Password);
            inputEmail.setText(pref.getPreferences("PDU"));
            inputPassword.setText(decrypt(pref.getPreferences("PDP")));
            new AsyncCallWS(this).execute();
        }
        Button next = (Button) findViewById(R.id.buttonNext);
        next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                NextButtonClicked();
            }
        });
    }
}
