/*
 * Reads the default display's size through Display.getSize and returns its x value, the width in
 * pixels.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.WindowManager;

class ScreenWidth {
	@SuppressLint("NewApi")
	public static int getWidth(WindowManager windowManager) {
		Point size = new Point();
		windowManager.getDefaultDisplay().getSize(size);
		return size.x;
	}
}
