package com.zenlator.easypayas;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * This class is responsible for calling EasyPaisaOTCActivity class's method in background
 * process.
 */
class AsyncCallPurchaseCheck extends AsyncTask<String, Void, Void> {
	
	final EasyPaisaOTCActivity activity;
	ProgressDialog csprogress;
	
	/**
	 * Initialize otc template activity object and asyntask loading dialog
	 * 
	 * @param easyPaisa
	 */
	AsyncCallPurchaseCheck(EasyPaisaOTCActivity easyPaisa) {
		activity = easyPaisa;
		csprogress = new ProgressDialog(activity);
	}

	
	/**
	 * This method is responsible for background processing before progress dialog is dismissed
	 */
	@Override
	protected Void doInBackground(String... arg0) {
		// Runs off the UI thread; SendReqPurchaseCheck posts its own view updates.
		activity.SendReqPurchaseCheck();

	
		return null;
	}

	/**
	 * This method is responsible for performing action after after background process is completed
	 */
	@Override
	protected void onPostExecute(Void result) {
		try {
			csprogress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Restores silent mode after every check, including user-triggered ones from PaidTokens.
		activity.hiddencheck = true;
		
	}

	/**
	 * This method is responsible for performing action before executing background process
	 */
	@Override
	protected void onPreExecute() {
		csprogress.setMessage("Loading...");
		csprogress.show();

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		
		
	}
}
