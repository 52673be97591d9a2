/*
 * Builds a horizontal strip that holds a 36 dp close image inside a 50 dp touch area pinned to the
 * right, but only for an ad web view that is still open. The constructor stores the callback and
 * weak references, then init sets this layout's own params and sizes the image before
 * addCloseButton assembles the view tree. A tap goes to CloseButtonListener when a callback was
 * supplied, otherwise to CloseClickListener, which reads the activity reference kept here.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.sdk.util.ImageLoader;

import java.lang.ref.WeakReference;

class CloseButtonLayout extends LinearLayout {

    /**
     * Read by CloseButtonListener when the button is tapped; when this is null, the
     * activity-driven close path is installed instead.
     */
    final CloseCallback callback;
    /**
     * Held weakly so the strip does not keep the activity alive; CloseClickListener reads it on
     * each tap.
     */
    final WeakReference activityRef;
    private final WeakReference webViewRef;

    public CloseButtonLayout(Context context, AdWebView adWebView, CloseCallback callback, Activity activity) {
        super(context);
        this.callback = callback;
        this.webViewRef = new WeakReference(adWebView);
        this.activityRef = new WeakReference(activity);
        this.init(context);
    }

    private void init(Context context) {
        this.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0F;
        // A width of 0 with weight 1 makes the parent LinearLayout size this strip from its
        // leftover space rather than from its content.
        layoutParams.width = 0;
        layoutParams.gravity = Gravity.RIGHT;
        this.setLayoutParams(layoutParams);
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.weight = 25.0F;
        containerParams.gravity = Gravity.RIGHT;
        // Converts 36 dp to pixels for the current density, e.g. 72 px at density 2.0; the int
        // cast drops any fraction.
        float buttonSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0F, this.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int)buttonSize, (int)buttonSize);
        imageParams.gravity = Gravity.CENTER;
        this.addCloseButton(context, imageParams, containerParams);
    }

    private void addCloseButton(Context context, LinearLayout.LayoutParams imageParams, LayoutParams containerParams) {
        AdWebView webView = (AdWebView)this.webViewRef.get();
        // If the web view has been collected or is marked closed, no button is added and the strip
        // stays empty.
        if(webView != null && !webView.closed) {
            ImageView imageButton = new ImageView(context);
            RelativeLayout container = new RelativeLayout(context);
            container.setLayoutParams(containerParams);
            LinearLayout clickArea = new LinearLayout(context);
            RelativeLayout.LayoutParams clickAreaParams = new RelativeLayout.LayoutParams(NetworkUtils.dpToPx(50.0F, context), NetworkUtils.dpToPx(50.0F, context));
            // pins the touch area to the right edge
            clickAreaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            clickArea.setLayoutParams(clickAreaParams);
            if(this.callback != null) {
                clickArea.setOnClickListener(new CloseButtonListener(this));
            } else {
                clickArea.setOnClickListener(new CloseClickListener(this, webView));
            }

            imageParams.weight = 1.0F;
            imageButton.setLayoutParams(imageParams);
            // The image mirrors the click area's pressed state but does not take clicks, so taps
            // reach the 50 dp area's listener.
            imageButton.setDuplicateParentStateEnabled(true);
            imageButton.setClickable(false);
            ImageLoader.loadImage("close", context, imageButton);
            // The tag is the web view's instanceId followed by a fixed suffix, so this image can
            // be looked up by tag.
            imageButton.setTag(webView.instanceId + "BTN_CLOSE_IMAGE");
            clickArea.addView(imageButton);
            container.addView(clickArea);
            this.addView(container);
        }

    }
}
