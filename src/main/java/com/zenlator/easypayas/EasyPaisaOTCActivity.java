/*
 * Shows a stored payment token for one purchase and reacts to the payment status the server
 * reports for it. Preference keys are the purchase identifier from the launching intent plus a
 * suffix, so every read and write here works on that purchase only. onCreate fills the views from
 * preferences and starts AsyncCallPurchaseCheck, which runs SendReqPurchaseCheck off the UI
 * thread. A PAID reply starts AsyncPurchaseTransection, which runs SendReqProductTransection and
 * then finishes the activity. The shared hiddencheck flag is false only while a check started by
 * the paid button is running, and it decides whether PENDING, cancelled, reversed and expired
 * replies change the screen.
 */
package com.zenlator.easypayas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for displaying token generated after successful purchase
 * using EasyPaisa payment method.
 */
@SuppressLint("SimpleDateFormat")
public class EasyPaisaOTCActivity extends Activity {

	PreferencesHandler pref;

	boolean hiddencheck = true;
	String Token, Idtenfier;
	
	/** Holds format of various kind of date */
	private SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ");

	/**
	 * This method is responsible for parsing date and convert it into
	 * meaningful time
	 * 
	 * @param myDate
	 * @return meaningful time
	 * @throws ParseException
	 */
	private Date getTime(String myDate) throws ParseException {
		// Patterns are tried in order, and each failure reassigns the format field, so the next
		// call starts from the last pattern tried; if the fifth pattern also fails, its
		// ParseException reaches the caller, which in onCreate is caught.
		Date date;

		// Formate 1
		try {
			date = format.parse(myDate); // "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
		} catch (Exception e1) {
			// Formate 2
			format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			try {
				date = format.parse(myDate);
			} catch (Exception e2) {

				// Formate 3
				format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
				try {
					date = format.parse(myDate);
				} catch (Exception e3) {
					// Formate 4
					format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
					try {
						date = format.parse(myDate);
					} catch (Exception e) {
						// Formate 5
						format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss.SSS'Z'");
						date = format.parse(myDate);
					}
				}

			}
		}

		return date;
	}

	/**
	 * This method is responsible to call background process of purchased product
	 */
	public void PaidTokens() {
		// Marks this check as user-started so its reply is toasted and can cancel the token;
		// AsyncCallPurchaseCheck.onPostExecute sets the flag back to true.
		hiddencheck = false;
		new AsyncCallPurchaseCheck(EasyPaisaOTCActivity.this).execute();
	}

	public void SendReqProductTransection() {

		try {
			List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>(4);
			// Runs on AsyncPurchaseTransection's background thread; the server reply is ignored
			// and any failure is swallowed, so the activity finishes either way.
			nvps.add(new BasicNameValuePair("token", Token));
			nvps.add(new BasicNameValuePair("OID", pref.getPreferences(Idtenfier + "_PDOI")));
			nvps.add(new BasicNameValuePair("PurchaseToken", pref.getPreferences(Idtenfier + "_PDTK")));
			nvps.add(new BasicNameValuePair("PurchaseID", pref.getPreferences(Idtenfier + "_product_id")));
			nvps.add(new BasicNameValuePair("TransectionAmount", pref.getPreferences(Idtenfier + "_product_price")));

			HttpsClient.sendData(nvps, getString(R.string.app_url) + "APICall/saveTransection");

		} catch (Exception e) {

		}
	}

	public void SendReqPurchaseCheck() {
		String orderid, expirydatetime, expirydatedetails, transectionStatus, transectionAmount;
		// Stored order id sent to the status check; it is replaced at 270 by the one the server
		// returns.
		orderid = pref.getPreferences(Idtenfier + "_PDOI");

		try {
			List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>(1);
			nvps.add(new BasicNameValuePair("OrderID", orderid));

			// sendData returns "" on a non-200 reply or an I/O failure, and parsing "" throws a
			// JSONException that is caught at 341, so nothing is stored or shown.
			String result = HttpsClient.sendData(nvps, getString(R.string.app_url) + "APICall/EasyPaisaCheckTransection");

			try {
				JSONObject jObject = new JSONObject(result);

				String responsecode = (String) jObject.opt("responseCode");
			
				
				transectionStatus = (String) jObject.opt("transactionStatus");
				
				transectionAmount = (String) jObject.opt("transactionAmount");
				
				expirydatetime = (String) jObject.opt("paymentTokenExiryDateTime");
				
				

				orderid = (String) jObject.opt("orderId");

				// Written before the response code is checked, so any parsed reply updates the
				// stored order id.
				pref.savePreferences(Idtenfier + "_PDOI", orderid);
				
				// Every later branch runs only for response code "0000".
				if (responsecode.equals("0000")) {
					final String status = " transactionStatus : " + transectionStatus + " Amoount:" + transectionAmount;
					if (transectionStatus.equals("PAID")) {
						// Records the purchase twice: under a key hashed with the device id, and
						// under the plain key "EP_PB".
						pref.savePreferences(getPurchaseIdentifier(Idtenfier + "_PB"), "1");
						pref.savePreferences("EP_PB", "1");
						// Hops to the UI thread because an AsyncTask has to be started from the
						// main thread.
						EasyPaisaOTCActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								new AsyncPurchaseTransection(EasyPaisaOTCActivity.this).execute();
							}
						});
					} else if (transectionStatus.equals("PENDING")) {
						
						if (false == hiddencheck) {
							// Only the date part before "T" is parsed and reformatted as weekday,
							// day, month and year.
							String[] ExpiryDate = expirydatetime.split("T");
							Date date = null;
							date = new SimpleDateFormat("yyyy-MM-dd").parse(ExpiryDate[0]);

							expirydatedetails = new SimpleDateFormat("EEEE,dd MMM yyyy").format(date);

							// The raw value goes to _PDED, which onCreate reads for the expiry
							// test; the formatted one goes to _PDEDE for display.
							pref.savePreferences(Idtenfier + "_PDED", expirydatetime);
							pref.savePreferences(Idtenfier + "_PDEDE", expirydatedetails);
                            
							 // Views may be changed only on the UI thread, and this method runs in
							 // the background.
							 runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									
									TextView expiryDateDetails = (TextView) findViewById(R.id.expiryDateDetails);
									String edstr = getString(R.string.ExpiryDate) + " "
											+ pref.getPreferences(Idtenfier + "_PDEDE");
									edstr += ".";
									expiryDateDetails.setText(edstr);
									
								}
							});
						}
					} else if (transectionStatus.equals("CANCELLED")) {
						// Cancelled, reversed and expired payments all drop the token, but only
						// when the user asked for the check.
						if (false == hiddencheck) {
							cancelTokens();

						}
					} else if (transectionStatus.equals("REVERSED")) {
						if (false == hiddencheck) {
							cancelTokens();
						}
					} else if (transectionStatus.equals("EXPIRED")) {
						if (false == hiddencheck) {
							cancelTokens();

						}
					}

					
					// The toast shows the status and amount, including for PAID, when the check
					// was user-started.
					if (false == hiddencheck) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), status, Toast.LENGTH_LONG).show();
								
							}
						});
						
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * This method is responsible for cancellation of tokens stored in
	 * preferences
	 */
	public void cancelTokens() {

		// Empty values make onCreate's check at startup skip the token display on the next launch.
		pref.savePreferences(Idtenfier + "_PDTK", "");
		pref.savePreferences(Idtenfier + "_PDOI", "");
		pref.savePreferences(Idtenfier + "_PDRC", "");
		pref.savePreferences(Idtenfier + "_PDSI", "");
		pref.savePreferences(Idtenfier + "_PDTD", "");
		pref.savePreferences(Idtenfier + "_PDED", "");
		pref.savePreferences(Idtenfier + "_PDEDE", "");

		Intent t = new Intent(this, LoginActivity.class);
		
		// Forwards the purchase identifier so LoginActivity can start again for the same purchase.
		String refID = getIntent().getExtras().getString("ApplicationPurchaseID");
		
		t.putExtra("ApplicationPurchaseID", refID);
		
		startActivity(t);
		finish();
	}
	
	/**
	 * This method is responsible for generating unique string for particular purchase
	 * @param str
	 * @return unique string
	 */
	public String getPurchaseIdentifier(String str) {
		// Mixing in ANDROID_ID makes the hashed key differ on each device for the same purchase.
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		String key = android_id + "-" + str;
		String md5Str = md5(key);
		return md5Str;
	}

	/**
	 * This method is responsible for returning MD5 string
	 * 
	 * @param s
	 * @return md5 string
	 */
	public String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte b : messageDigest) {
				// Masking with 0xFF turns the signed byte into 0..255; byte -1 gives "ff", and 10
				// gives "a", padded to "0a", so 16 bytes always yield 32 hex characters.
				String h = Integer.toHexString(0xFF & b);
				while (h.length() < 2) {
					h = "0" + h;
				}
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Returned only when MD5 is not available.
		return "";
	}

	/** {@inheritDoc} */ 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_easy_paisa_otc);
		
		pref= new PreferencesHandler(this);

		Token = getIntent().getExtras().getString("Token");
		Idtenfier = getIntent().getExtras().getString("ApplicationPurchaseID");

		@SuppressWarnings("unused")
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		// Check for existing tokens in preference file
		if (false == pref.getPreferences(Idtenfier + "_PDTK").equals("")
				&& false == pref.getPreferences(Idtenfier + "_PDEDE").equals("")) {
			// Reached only when both the token and its formatted expiry are stored.
			String expirydate = pref.getPreferences(Idtenfier + "_PDED");
			Date expiryDate;
			try {
				expiryDate = getTime(expirydate);

				Date currentDate = new Date();

				// cancelTokens finishes and opens LoginActivity, yet the rest of this block still
				// fills the views of the closing screen.
				if (currentDate.after(expiryDate)) {
					cancelTokens();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			String edstr = pref.getPreferences(Idtenfier + "_PDEDE");
			String reusablestrcompare = pref.getPreferences(Idtenfier + "_PDEDE");

			String[] splitedReusableStr = reusablestrcompare.split(" ");

			// With four or more space-separated parts, the text is rebuilt as "first, second third
			// fourth" and any further parts are dropped; with fewer, the stored text is shown
			// unchanged.
			if (splitedReusableStr.length >= 4) {

				edstr = splitedReusableStr[0] + ", " + splitedReusableStr[1] + " " + splitedReusableStr[2] + " "
						+ splitedReusableStr[3];
			}

			TextView tokenNumber = (TextView) findViewById(R.id.tokenNumber);
			TextView expiryDateDetails = (TextView) findViewById(R.id.expiryDateDetails);
			TextView orderId = (TextView) findViewById(R.id.orderIdDetails);
			String tokenDetailsStr = getString(R.string.ExpiryDate) + " " + edstr;
			
			tokenNumber.setText(pref.getPreferences(Idtenfier + "_PDTK"));
			expiryDateDetails.setText(tokenDetailsStr + ".");
			// Shows the stored price as "Rs.<price>/-".
			orderId.setText("Rs." + pref.getPreferences(Idtenfier + "_product_price") + "/-");
		}

		Button btnPaidToken = (Button) findViewById(R.id.btnPaidToken);
		btnPaidToken.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				PaidTokens();
			}
		});

		Button btnCancelToken = (Button) findViewById(R.id.btnCancelToken);
		btnCancelToken.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				cancelTokens();
			}
		});
		
		// Silent check on open: hiddencheck is still true, so only a PAID reply has an effect.
		new AsyncCallPurchaseCheck(EasyPaisaOTCActivity.this).execute();
		
	}
}
