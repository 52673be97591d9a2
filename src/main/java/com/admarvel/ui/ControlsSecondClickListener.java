/*
 * Click handler that forwards every click to the owning controls view's second action; the clicked
 * view is ignored.
 */
package com.admarvel.ui;

import android.view.View;

class ControlsSecondClickListener implements View.OnClickListener {
    final AdControlsView controls;

    ControlsSecondClickListener(final AdControlsView controls) {
        this.controls = controls;
    }
    @Override
    public void onClick(View view) {
        controls.performSecondAction();
    }
}
