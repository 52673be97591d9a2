/*
 * Listens for the end of a fade-out animation, then posts a ViewFlipRunnable with the view and ad
 * to the container's message queue. Start and repeat are ignored.
 */
package com.admarvel.ui;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {

	final AdContainer container;
    final View view;
    final AdData ad;

    FadeOutListener(AdContainer container, View view, AdData ad) {
        this.container = container;
        this.view = view;
        this.ad = ad;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs the flip after this animation callback has returned, not from inside it.
        container.post(new ViewFlipRunnable(view, container, ad));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
