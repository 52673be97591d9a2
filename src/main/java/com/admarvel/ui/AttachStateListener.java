/*
 * Mirrors the view's window attachment into the owning timer's attached flag, which each tick
 * passes to the visibility measurement.
 */
package com.admarvel.ui;

import android.view.View;

class AttachStateListener implements View.OnAttachStateChangeListener {

	final ViewVisibilityTimer owner;
	AttachStateListener(ViewVisibilityTimer owner){
		this.owner = owner;
	}
	@Override
	public void onViewAttachedToWindow(View v) {
		owner.attached = true;
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		owner.attached = false;
	}

}
