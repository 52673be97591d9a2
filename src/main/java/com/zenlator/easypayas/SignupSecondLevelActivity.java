/*
 * Second signup step: collects a full name and a password and sends a CreateUser request that also
 * carries the email and contact passed from SignupActivity as extras. On "Success", the email and
 * the Base64-encoded password are saved through PreferencesHandler and AddAccountActivity is
 * opened. On any other status, the server's details text is shown on the name field. onCreate must
 * set Username and Contact before either button is used. SendReq writes MainPassword on the
 * background thread, and the Runnable it posts reads it on the UI thread.
 */
package com.zenlator.easypayas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignupSecondLevelActivity extends Activity {
	PreferencesHandler pref;

	/**
	 * Contact.substring(1) drops the "0" added by SignupActivity, e.g. "03001234567" becomes
	 * "3001234567", so the first step's format check accepts it again.
	 */
	public void BackButtonClicked() {
		Intent i = new Intent(SignupSecondLevelActivity.this,
				SignupActivity.class);
		i.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString(
				"ApplicationPurchaseID"));
		i.putExtra("Username",Username);
		i.putExtra("Contact", Contact.substring(1));
		startActivity(i);
		finish();
	}

	public void NextButtonClicked() {
		// The field with id Email holds the full name here and is sent as "name".
		EditText Name = (EditText) findViewById(R.id.Email);
		EditText Password = (EditText) findViewById(R.id.Password);
		EditText rePassword = (EditText) findViewById(R.id.rePassword);
		int error = 0;
		// The else-if chain stops at the first failure, so only one error shows at a time; a name
		// must have at least 5 characters and a password at least 8, so "Anna" is rejected.
		if (Name.getText().toString().equals("")) {
			Name.requestFocus();
			Name.setError("Please Enter Full Name.");
			error++;
		} else if (Name.getText().toString().length() <= 4) {
			Name.requestFocus();
			Name.setError("Full Name must be atleast 5 characters long.");
			error++;
		} else if (Password.getText().toString().equals("")) {
			Password.requestFocus();
			Password.setError("Please Enter a Password.");
			error++;
		} else if (Password.getText().toString().length() <= 7) {
			Password.requestFocus();
			Password.setError("Password must be atleast 8 characters long.");
			error++;
		} else if (rePassword.getText().toString().equals("")) {
			rePassword.requestFocus();
			rePassword.setError("Please Re Type Password.");
			error++;
		} else if (!Password.getText().toString()
				.equals(rePassword.getText().toString())) {
			rePassword.requestFocus();
			rePassword.setError("Password Does Not Match.");
			error++;
		}

		if (error == 0)
			new AsyncCallWS()
					.execute();
	}

	public void SendReq() {
		EditText Password = (EditText) findViewById(R.id.Password);
		EditText Name = (EditText) findViewById(R.id.Email);
		final String password;
		String name = Name.getText().toString();
		password = Password.getText().toString();
		// The password is kept in a field so the Runnable posted on success can read it after this
		// method has moved on.
		MainPassword=password;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
			// Only the name is URL-encoded, e.g. "Ann Lee" becomes "Ann+Lee"; email, password and
			// contact are sent as they are.
			params.add(new BasicNameValuePair("name", URLEncoder.encode(name, "UTF-8")));
			params.add(new BasicNameValuePair("email", Username));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("contact", Contact));

			final String responseBody = HttpsClient.sendData(params,
					getString(R.string.app_url) + "APICall/CreateUser");
			try {
				JSONObject jsonobj = new JSONObject(responseBody);
				final String status = (String) jsonobj.opt("status");
				final String details = (String) jsonobj.opt("details");

				if (status.equals("Success")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pref.savePreferences("PDU", Username);
							// encrypt stores the password as Base64 with the DEFAULT flag, e.g.
							// "abc" becomes "YWJj" followed by a newline; decrypt reverses this.
							pref.savePreferences("PDP",encrypt(MainPassword));
						}
					});
			
					Intent i2 = new Intent(SignupSecondLevelActivity.this,
							AddAccountActivity.class);
					// The Success path also starts the next screen and finishes this one from the
					// background thread; CLEAR_TOP removes activities above an existing
					// AddAccountActivity in its task.
					i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i2.putExtra("ApplicationPurchaseID", getIntent().getExtras().getString(
							"ApplicationPurchaseID"));
					
					startActivity(i2);
					finish();
					
				} else {

					// Any status other than "Success" puts the server's details text on the name
					// field.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
					
					EditText Name = (EditText) findViewById(R.id.Email);
					Name.requestFocus();
					Name.setError(details);
						}});
					}
			} catch (JSONException e) {
				e.printStackTrace();
				HttpsClient.showFailure(this, R.id.Email);
			}
		} catch (Exception e) {
			HttpsClient.showFailure(this, R.id.Email);
		}
	
	}

	String Username;
	String Contact;
	String MainPassword;
	/**
	 * Both conversions use the platform default charset, so they match as long as that charset
	 * does not change.
	 */
	public String decrypt(String text) {
		return new String(Base64.decode(text, Base64.DEFAULT));
		}
		public String encrypt(String text) {
		return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_signup_second_level);
		pref = new PreferencesHandler(SignupSecondLevelActivity.this);
		// The launching Intent must carry extras with Username and Contact; the Contact already
		// has its leading "0".
		Username=getIntent().getExtras().getString("Username");
		Contact=getIntent().getExtras().getString("Contact");
		EditText Name = (EditText) findViewById(R.id.Email);
		// CAP_SENTENCES capitalises the first letter as the full name is typed.
		Name.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		
		Button buttonNext = (Button) findViewById(R.id.buttonNext);
		buttonNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				NextButtonClicked();
			}
		});
		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				BackButtonClicked();
			}
		});

	}

	class AsyncCallWS extends AsyncTask<String, Void, Void> {
		/**
		 * Same dialog pattern as in SignupActivity: it is created on the UI thread, shown in
		 * onPreExecute and dismissed once SendReq has returned.
		 */
		ProgressDialog csprogress = new ProgressDialog(SignupSecondLevelActivity.this);

		@Override
		protected Void doInBackground(String... params) {
			SendReq();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				csprogress.dismiss();
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {

			csprogress.setMessage("Loading...");
			csprogress.show();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

	}
}
