/*
 * Starts a BitmapDownloadTask on the shared AsyncTask thread pool to fill an ImageView from a URL.
 * The view and the URL are both held weakly, and the task does nothing if either has been cleared.
 */
package com.admarvel.ui;

import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ImageLoadTask implements Runnable {
    
    final VideoAdHostActivity owner;
    
    private final WeakReference urlRef;
    
    private final WeakReference viewRef;

    public ImageLoadTask(VideoAdHostActivity owner, ImageView view, String url) {
        this.owner = owner;
        urlRef = new WeakReference(url);
        viewRef = new WeakReference(view);
    }

    @Override
    public void run() {
        if (viewRef.get() != null && urlRef.get() != null) {
            BitmapDownloadTask downloadTask = new BitmapDownloadTask(owner, (ImageView) viewRef.get());
            // The thread pool executor lets several downloads run in parallel instead of queueing
            // them one by one.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { (String) urlRef.get() });
        }
    }

}
