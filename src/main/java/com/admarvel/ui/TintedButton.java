/*
 * Button that wraps any non-null background drawable in a PressedTintDrawable, so pressed and
 * disabled states tint it. A null background is ignored, which leaves the current one in place.
 */
package com.admarvel.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

public class TintedButton extends Button {
    final AdControlsView controls;

    public TintedButton(AdControlsView controls, Context context) {
        super(context);
        this.controls = controls;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable d) {
        if (d != null) {
            super.setBackgroundDrawable(new PressedTintDrawable(this, d));
        }
    }

}
