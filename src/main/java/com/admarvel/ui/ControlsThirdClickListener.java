/*
 * Click handler that forwards every click to the owning controls view's third action; the clicked
 * view is ignored.
 */
package com.admarvel.ui;

import android.view.View;

class ControlsThirdClickListener implements View.OnClickListener {

    final AdControlsView controls;

    ControlsThirdClickListener(final AdControlsView controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View view) {
        controls.performThirdAction();
    }

}
