/*
 * Gesture listener that reports every double tap as handled and keeps the default handling for
 * other gestures.
 */
package com.admarvel.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapIgnoringListener extends GestureDetector.SimpleOnGestureListener {

	DoubleTapIgnoringListener() {
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {		
		return true; // double taps are consumed here
	}

}
