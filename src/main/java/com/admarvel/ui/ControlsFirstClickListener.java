/*
 * Click handler that forwards every click to the owning controls view's first action; the clicked
 * view is ignored.
 */
package com.admarvel.ui;

import android.view.View;

class ControlsFirstClickListener implements View.OnClickListener {

    final AdControlsView controls;

    ControlsFirstClickListener(final AdControlsView controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View view) {
        controls.performFirstAction();
    }
}
