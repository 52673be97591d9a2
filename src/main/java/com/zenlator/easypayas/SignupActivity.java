/*
 * Collects an email address, its repeat and a contact number, checks them on the UI thread, then
 * asks the server whether they are free before moving to the second signup step. NextButtonClicked
 * runs every check and starts AsyncCallWS only when none failed. AsyncCallWS shows a progress
 * dialog, runs SendReq off the UI thread and dismisses the dialog afterwards. On "Success",
 * SendReq forwards the email, the "0"-prefixed contact and the ApplicationPurchaseID extra to
 * SignupSecondLevelActivity; otherwise it marks the field named by the server's details text.
 */
package com.zenlator.easypayas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends Activity {
	/**
	 * Every check runs rather than stopping at the first, so several fields can show errors at
	 * once; focus ends on the last failing field in this order.
	 */
	public void NextButtonClicked() {
		EditText Name = (EditText) findViewById(R.id.Name);
		EditText Name2 = (EditText) findViewById(R.id.Name2);
		EditText Contact = (EditText) findViewById(R.id.Contact);

		int error = 0;
		if (Contact.getText().toString().equals("")) {
			Contact.requestFocus();
			Contact.setError("Please Enter a contact Number.");
			error++;
		}

		if (Name.getText().toString().equals("")) {
			Name.requestFocus();
			Name.setError("Please Enter a Email Address.");
			error++;
		}

		if (Name2.getText().toString().equals("")) {
			Name2.requestFocus();
			Name2.setError("Please Renter Email Address.");
			error++;
		}

		// This runs even when a field is empty, so one empty and one filled email field also
		// report a mismatch on Name.
		if (!Name2.getText().toString().equals(Name.getText().toString())) {
			Name.requestFocus();
			Name.setError("Email Address does not match.");
			error++;
		}

		// An empty contact fails here as well, so its earlier message is replaced by this format
		// message.
		if (!isValidPhoneNumber(Contact.getText().toString())) {
			Contact.requestFocus();
			Contact.setError("Invalid Contact Number. (Format 3XXXXXXXXX)");
			error++;
		}

		if (!emailValidator(Name2.getText().toString())) {
			Name2.requestFocus();
			Name2.setError("Invalid Email Address.");
			error++;
		}
		if (!emailValidator(Name.getText().toString())) {
			Name.requestFocus();
			Name.setError("Invalid Email Address.");
			error++;
		}
		if (error == 0)
			new AsyncCallWS().execute();
	}

	public void SendReq() {
		EditText Name = (EditText) findViewById(R.id.Name);
		EditText Contact = (EditText) findViewById(R.id.Contact);
		try {

			// The contact is typed without its leading zero and "0" is prepended before sending,
			// e.g. 3001234567 is sent as 03001234567.
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			params.add(new BasicNameValuePair("name", Name.getText().toString()));
			params.add(new BasicNameValuePair("contact","0"+ Contact.getText().toString()));

			// This runs inside doInBackground, so the blocking HTTP call does not hold the UI
			// thread.
			final String json = HttpsClient.sendData(params,
					getString(R.string.app_url) + "APICall/CheckUserName");
			try {
				JSONObject jsonobj = new JSONObject(json);
				final String status = (String) jsonobj.opt("status");
				final String details = (String) jsonobj.opt("details");

				if (status.equals("Success")) {
					Intent i = new Intent(SignupActivity.this,
							SignupSecondLevelActivity.class);
					i.putExtra("Username", Name.getText().toString());
					i.putExtra("Contact", "0"+Contact.getText().toString());
					i.putExtra("ApplicationPurchaseID", getIntent().getExtras()
							.getString("ApplicationPurchaseID"));
					startActivity(i);
					finish();
				} else {
					// Field errors are set on the UI thread; details text other than the two exact
					// strings below leaves the form unmarked.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (details.equals("Contact Already exists.")) {
								EditText Contact = (EditText) findViewById(R.id.Contact);
								Contact.requestFocus();
								Contact.setError(details);
								
							}
							
							if (details.equals("Email Already exists.")) {
								EditText Name = (EditText) findViewById(R.id.Name);
								Name.requestFocus();
								Name.setError(details);
								
							}
						}
					});
				}

			} catch (JSONException e) {

				e.printStackTrace();
				// JSON parse failures and, below, any other exception both end in
				// HttpsClient.showFailure with the Name field id.
				HttpsClient.showFailure(this, R.id.Name);
			}
		} catch (Exception e) {
			HttpsClient.showFailure(this, R.id.Name);
		}
	}

	public boolean emailValidator(String email) {
		Pattern pattern;
		Matcher matcher;
		final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public boolean isValidPhoneNumber(String target) {

		// Accepts exactly 10 characters with '3' first; the other nine are not checked to be
		// digits, so "3abcdefghi" passes.
		if (target.length() != 10 || target.charAt(0) != '3') {
			return false;
		} else {
			return true;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_signup);

		// When returning from the second step, extras carry Username and a Contact with its
		// leading zero already removed, so the refilled field fits the 3XXXXXXXXX format again.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String Name = extras.getString("Username");
			String Contact = extras.getString("Contact");
			System.out.println("yeah"+Name+" -- "+Contact);
			EditText UserName = (EditText) findViewById(R.id.Name);
			EditText UserName2 = (EditText) findViewById(R.id.Name2);
			UserName.setText(Name);
			UserName2.setText(Name);
			EditText UserPhoneNumber = (EditText) findViewById(R.id.Contact);
			UserPhoneNumber.setText(Contact);
		}
		Button buttonNext = (Button) findViewById(R.id.buttonNext);
		buttonNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				NextButtonClicked();
			}
		});

	}

	class AsyncCallWS extends AsyncTask<String, Void, Void> {
		/**
		 * The dialog is built when the task is constructed in NextButtonClicked, which is on the
		 * UI thread.
		 */
		ProgressDialog csprogress = new ProgressDialog(SignupActivity.this);

		@Override
		protected Void doInBackground(String... params) {
			SendReq();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				// SendReq may already have called finish() by this point; any exception from
				// dismiss is caught and printed.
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
