/*
 * Background task that requests a tracking pixel URL over HTTP and reports whether the server
 * answered 200. It reads its Context through the AdUtils weak reference, skips the request when
 * that context is gone or no network is connected, and passes the URL to AdUtils.handleFailedPixel
 * when the request throws.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.ads.sdk.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("NewApi")
class PixelFireTask extends AsyncTask<Void, Void, Boolean>
{

    final AdUtils firer;
    private String pixelUrl = null;

    public PixelFireTask(AdUtils firer, String pixelUrl)
    {
        this.firer = firer;
        this.pixelUrl = pixelUrl;
    }

    protected Boolean firePixel(Void ...params)
    {
        try
        {
            Context c = (Context) firer.contextRef.get();
            // The context has been collected: give up without a request or a failure report.
            if (c == null)
            {
                return false;
            }
            ConnectivityManager connecManager = (ConnectivityManager) c.getSystemService(
                Context.CONNECTIVITY_SERVICE);
            // Without a connected active network nothing is sent, and the method falls through to
            // return false without calling handleFailedPixel.
            if (connecManager != null &&
                connecManager.getActiveNetworkInfo() != null && connecManager.getActiveNetworkInfo().isConnected())
            {
                URL url = new URL(pixelUrl);
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpConn.setRequestProperty("Accept-Language", AdUtils.getAcceptLanguage());
                httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
                String userAgent = AdUtils.getUserAgent(c);
                httpConn.setRequestProperty("User-Agent", userAgent);
                // Waits up to 10 s to connect and 25 s for data; a timeout raises an IOException
                // handled below.
                httpConn.setReadTimeout(25000);
                httpConn.setConnectTimeout(10000);
                httpConn.connect();
                int responseCode = httpConn.getResponseCode();
                // Only the status code is needed, so the body is never read before disconnecting.
                httpConn.disconnect();
                // Any other status, for example 204 or 404, returns false but is not passed to
                // handleFailedPixel.
                if (responseCode == 200)
                {
                    Logger.log("FirePixelTask : pixelUrl :" + pixelUrl);
                    return true;
                }
                return false;
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            firer.handleFailedPixel(pixelUrl);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            firer.handleFailedPixel(pixelUrl);
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return firePixel(params);
    }



}
