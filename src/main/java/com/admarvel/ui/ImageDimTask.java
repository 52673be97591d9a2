/*
 * Dims an image's drawable to alpha 25 out of 255 and stops the owner's dimTimer if it is running.
 * It does nothing once the image is gone or has no drawable.
 */
package com.admarvel.ui;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ImageDimTask implements Runnable {
    
    final VideoAdHostActivity owner;
    
    private WeakReference imageRef = null;

    public ImageDimTask(VideoAdHostActivity owner, ImageView view) {
        this.owner = owner;
        imageRef = new WeakReference(view);
    }

    @Override
    public void run() {
        ImageView view = (ImageView) imageRef.get();
        if (view != null && view.getDrawable() != null) {
            int defaultAlpha = 25;
            // SkipButtonTask restores this drawable to alpha 255.
            view.getDrawable().setAlpha(defaultAlpha);
            if (owner.dimTimer != null && owner.dimTimer.isRunning()) {
                owner.dimTimer.stop();
            }
        }
    }

}
