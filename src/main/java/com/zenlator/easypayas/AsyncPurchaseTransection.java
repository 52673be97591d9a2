package com.zenlator.easypayas;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * This class is responsible for calling EasyPaisaOTCActivity class's method in background
 * process.
 */
class AsyncPurchaseTransection extends AsyncTask<String, Void, Void> {
	
	final EasyPaisaOTCActivity activity;

	ProgressDialog csprogress;
	
	/**
	 * Initialize otc template activity object and asyntask loading dialog
	 * 
	 * @param easyPaisa
	 */
	AsyncPurchaseTransection(EasyPaisaOTCActivity easyPaisa) {
		activity = easyPaisa;
		csprogress = new ProgressDialog(activity);
	}

	
	/**
	 * This method is responsible for background processing before progress dialog is dismissed
	 */
	@Override
	protected Void doInBackground(String... arg0) {
		// Off the UI thread; failures are dropped inside SendReqProductTransection.
		activity.SendReqProductTransection();
		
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
	
		// Closes the token screen after the report, whether or not it succeeded.
		activity.finish();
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
