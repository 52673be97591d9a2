/*
 * Downloads an image on an AsyncTask background thread and shows it in the given ImageView once
 * back on the UI thread. Only the first URL argument is used; any failure is logged and yields a
 * null bitmap, which is still passed to the view.
 */
package com.admarvel.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.ads.sdk.util.Logger;

import java.io.InputStream;
import java.net.URL;

class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
    
    final VideoAdHostActivity owner;
    
    ImageView imageView;

    public BitmapDownloadTask(VideoAdHostActivity owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Runs on the UI thread, so the ImageView can be touched here.
        setBitmap(result);
    }

    protected void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    protected Bitmap downloadBitmap(String... params) {
        Bitmap bitmap = null;
        try {
            // An empty argument array throws here, which the catch below turns into a null result.
            InputStream stream = new URL(params[0]).openStream();
            try {
                bitmap = BitmapFactory.decodeStream(stream);
            } finally {
                // Closes the stream even when decoding throws.
                stream.close();
            }
        }
        catch (Exception e) {
            Logger.log(Log.getStackTraceString(e));
        }
        return bitmap;
    }

}
