package com.admarvel.ui;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class PressedTintDrawable extends LayerDrawable {
	final TintedButton button;

	/**
	 * The alpha value to use when this Drawable is disabled.
	 */
	protected int alpha = 100;

	/**
	 * The color filter to use when this Drawable is pressed.
	 */
	protected ColorFilter pressedFilter = new LightingColorFilter(0x3980C2, 1);

	public PressedTintDrawable(TintedButton button, Drawable d) {
		super(new Drawable[] { d });
		this.button = button;
	}

	/**
	 * This must report stateful, or the view never calls onStateChange and the tint never changes.
	 */
	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] stateSet) {
		// See which states the stateSet has
		boolean enabled = false;
		boolean pressed = false;
		for (int state : stateSet) {
			if (state == android.R.attr.state_enabled)
				enabled = true;
			else if (state == android.R.attr.state_pressed)
				pressed = true;
		}

		// If enabled and pressed, use the pressedFilter
		if (enabled && pressed) {
			// Only the filter changes here; alpha keeps whatever value it last had.
			this.setColorFilter(pressedFilter);
		}

		// If enabled and not pressed, no color filter
		else if (enabled) {
			this.setColorFilter(null);
			this.setAlpha(255);
		}

		// If not enabled, use a low alpha
		else if (!enabled) {
			this.setColorFilter(null);
			// Alpha uses a 0-255 scale, so 100 gives about 39% opacity.
			this.setAlpha(alpha);
		}

		// Anything else needs no color filter
		else {
			this.setColorFilter(null);
		}

		// Redraw with our new settings
		invalidateSelf();

		// Provide the state change to our superclass
		return super.onStateChange(stateSet);
	}
}
