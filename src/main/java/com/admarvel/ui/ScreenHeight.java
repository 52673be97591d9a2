/*
 * Reads the default display's size through Display.getSize and returns its y value, the height in
 * pixels.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.WindowManager;

class ScreenHeight {
	@SuppressLint("NewApi")
	public static int getHeight(WindowManager windowManager) {
		Point size = new Point();
		windowManager.getDefaultDisplay().getSize(size);
		return size.y;
	}
}
