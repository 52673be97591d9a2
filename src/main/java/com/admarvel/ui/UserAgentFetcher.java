/*
 * Stores the default WebView user-agent string in slot 0 of the caller's array, which lets a
 * result leave run(). The array needs at least one slot, and readers must wait until run() has
 * finished.
 */
package com.admarvel.ui;

import android.content.Context;
import android.webkit.WebView;

final class UserAgentFetcher implements Runnable
{

    final String [] userAgentResult;
    final Context context;

    UserAgentFetcher(final String [] userAgentResult, final Context context)
    {
        this.userAgentResult = userAgentResult;
        this.context = context;
    }

    @Override
    public void run()
    {
        userAgentResult[0] = new WebView(this.context).getSettings().getUserAgentString();
    }


}
