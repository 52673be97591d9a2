/*
 * Forwards a close-button tap to the layout's callback; it is installed only when that callback is
 * non-null.
 */
package com.admarvel.ui;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final CloseButtonLayout owner;

    CloseButtonListener(CloseButtonLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onClick(View view) {
        this.owner.callback.onClose();
    }
}
