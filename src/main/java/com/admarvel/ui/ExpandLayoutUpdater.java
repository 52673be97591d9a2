/*
 * Repositions the expanded ad's close button against the expanded layout, then records a state
 * value on the holder. Repositioning happens only while the held activity is still referenced and
 * the host is expanded. It finds the layout and the button in the content view by GUID-prefixed
 * tags. It then passes their margins, sizes, the window size and a 30dp button width to
 * positionCloseButton.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class ExpandLayoutUpdater implements Runnable {
	
	final ActivityHolder holder;
	final AdExpandActivity host;
	final int state;
	
	ExpandLayoutUpdater(ActivityHolder holder, AdExpandActivity host, int state)
	{
		this.holder = holder;
		this.host = host;
		this.state = state;
	}

	public void run() {

		Activity activity = (Activity) holder.activityRef.get();
		if (activity != null && (host.expanded)) {
			ViewGroup vg = (ViewGroup) activity.getWindow().findViewById(
					android.R.id.content);

			RelativeLayout expandLayout = (RelativeLayout) vg
					.findViewWithTag(host.guid
							+ "EXPAND_LAYOUT");
			// If either tagged view is missing, run returns early, so holder.state is left
			// unchanged.
			if (expandLayout == null) {
				// No expanded layout to reposition against
				return;
			}

			FrameLayout.LayoutParams expandLayoutLp = (FrameLayout.LayoutParams) expandLayout
					.getLayoutParams();
			LinearLayout closeButton = (LinearLayout) vg
					.findViewWithTag(host.guid + "BTN_CLOSE");
			if (closeButton == null) {
				return;
			}

			RelativeLayout.LayoutParams closeButtonLp = (RelativeLayout.LayoutParams) closeButton
					.getLayoutParams();
			int windowHeight = vg.getHeight();
			int windowWidth = vg.getWidth();

			// Converts 30dp to pixels for the screen density, e.g. 60.0 at density 2.0, and the
			// next line truncates it to an int.
			float rawValue = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 30, host.getContext()
							.getResources().getDisplayMetrics());

			int closeButtonWidth = (int) rawValue;

			AdExpandActivity.positionCloseButton(
					closeButton,
					closeButtonLp,
					host.closePosition,
					expandLayoutLp.leftMargin,
					expandLayoutLp.topMargin,
					expandLayoutLp.width,
					expandLayoutLp.height,
					windowWidth,
					windowHeight,
					closeButtonWidth);

		}

		// Also reached when the activity is gone or not expanded, so the state is recorded without
		// any repositioning.
		holder.state = state;
	}
}
