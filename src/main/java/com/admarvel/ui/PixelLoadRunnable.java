/*
 * Loads the AdUtils pixel HTML into a new WebView that is never attached to a layout, so its
 * markup is fetched. It does nothing if the context reference is missing or collected.
 */
package com.admarvel.ui;

import android.content.Context;
import android.webkit.WebView;

class PixelLoadRunnable implements Runnable
{
	
	final AdUtils pixelFirer;
	
	PixelLoadRunnable(final AdUtils pixelFirer)
	{
		super();
		this.pixelFirer = pixelFirer;
	}

	@Override
	public void run()
	{
		if (pixelFirer.contextRef != null)
		{
			Context context = (Context) pixelFirer.contextRef.get();
			if (context != null)
			{
				WebView w = new WebView(context);				
				w.setWebViewClient(new PixelLoadClient(this));
				w.loadDataWithBaseURL(null, pixelFirer.pixelHtml, "text/html", "utf-8", null);
			}
		}
	}

}
