/*
 * Consumes the back key on press-down and forwards it to the expand activity's handleBackKey;
 * key-up and all other keys pass through unconsumed.
 */
package com.admarvel.ui;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	final AdExpandActivity host;
	
	BackKeyListener(AdExpandActivity expandActivity)
	{
		host = expandActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			host.handleBackKey();
			return true;
		} else {
			return false;
		}
	}


}
