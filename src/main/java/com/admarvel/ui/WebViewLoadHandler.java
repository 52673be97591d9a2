/*
 * Builds the ad web view for the host activity and adds it to the activity's layout whenever a
 * message arrives; the message itself is not read. In cache mode it takes the view from
 * WebViewCache by GUID, releases the entry, hosts it in this activity, restarts the timer and
 * copies the cached view's non-empty values onto the activity. Otherwise it creates a fresh
 * two-part-expand or in-app-browser view and loads its content. It then adds controls, picks a URL
 * to load, and makes the view visible in broadcast or expand mode. Any exception closes the
 * activity.
 */
package com.admarvel.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.ads.sdk.util.Logger;
import com.adsdk.android.util.offline.AdRequest;

class WebViewLoadHandler extends Handler {

	final AdHostActivity activity;

	WebViewLoadHandler(AdHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
				// If no view has this id, layout is null and the addView call below throws, which
				// the catch turns into closing the activity.
				RelativeLayout layout = (RelativeLayout) activity.findViewById(activity.layoutId);
                AdWebView webview;
		
				if (activity.useCache) {
                    webview = WebViewCache.get(activity.webViewGuid);

                    // With no cached view there is nothing to show, so the activity closes before
                    // anything is added to the layout.
                    if (webview == null) {
                        Logger.log("Issue in preparing webview : closing activity");
                        activity.closeActivity();
                        return;
                    }

                    WebViewCache.release(activity.webViewGuid);
					webview.attachHost(activity);
		            
		            webview.attachHost(activity, true);
		            webview.prepare();

                    // Restart the timer task with the delay taken from the cached webview
                    if (webview.hasTimer) {
                        // Any pending timer callback is removed first, so only one run stays
                        // queued; a delay of zero or less marks the timer active but posts
                        // nothing.
                        if (activity.timerRunnable != null) {
                            activity.handler.removeCallbacks(activity.timerRunnable);
                        }
                        activity.timerActive = true;
                        if (webview.timerDelay > 0) {
                            activity.handler.postDelayed(activity.timerRunnable, webview.timerDelay);
                        }
                    }

                    // Only non-empty cached texts replace the activity's values, so an empty one
                    // keeps the existing text.
                    if (webview.primaryText != null && webview.primaryText.length() > 0) {
                        activity.primaryText = webview.primaryText;
                    }

                    if (webview.secondaryText != null && webview.secondaryText.length() > 0) {
                        activity.secondaryText = webview.secondaryText;
                    }
				} else {
					// Create the Ad WebView and Prepare for rendering.
					if (activity.isTwoPartExpand()) {
                        // Two-part-expand views get no GUID and do get the ADMARVEL JavaScript
                        // bridge; in-app-browser views carry the activity's GUID and get no bridge
                        // here.
                        webview = new AdWebView(activity, activity.xmlResponse, activity.adId, null, null, activity.adConfig, WebViewMode.TWOPARTEXPAND, null);
						webview.prepare();
						// Add Javascript Bridge
						webview.addJavascriptInterface(new WebViewJsBridge(webview, activity.adConfig, activity), "ADMARVEL");
					}else{
                        webview = new AdWebView(activity, activity.xmlResponse, activity.adId, null, null, activity.adConfig, WebViewMode.INAPPBROWSER, activity.webViewGuid);
                        webview.prepare();
					}

					// Only freshly built views load their content here; cached views skip this
					// step.
					webview.loadContent();					
				}
		 
		        // Tag is the ad id plus a suffix, e.g. ad id 42 gives "42WEBVIEW", paired with
		        // "42CONTROLS" on the controls below.
		        webview.setTag(activity.adId + "WEBVIEW");
		
		        // Android refuses to add a view that already has a parent, so a view still
		        // attached elsewhere closes the activity instead.
		        if (webview.getParent() == null) {
		        	layout.addView(webview);
		        }
		        else {         	
		        	Logger.log("Issue in loading ad : closing activity");
		        	activity.closeActivity();
		        	return;
		        }

				// Fresh views with visible controls get controls built with true. Every other
				// case, including hideControls, still gets controls built with false unless
				// AdUtils reports the SDK disabled.
				if (!activity.useCache && !activity.hideControls) {
   	                AdControlsView controlsView = new AdControlsView(activity, activity.getApplicationContext(), activity.adId, true);
                    controlsView.setTag(activity.adId + "CONTROLS");
        			layout.addView(controlsView);
				}
				else if (!AdUtils.isSdkDisabled()) {
					AdControlsView controlsView = new AdControlsView(activity, activity.getApplicationContext(), activity.adId, false);
                    controlsView.setTag(activity.adId + "CONTROLS");
        			layout.addView(controlsView);
				}
		
		        if (activity.useCache) {
					// Cached settings are copied onto the activity only when they are non-empty
					// strings or true flags, so a cached false or empty value never clears what
					// the activity already has.
					AdWebView.bindAd(activity.adId, activity.trackingId);

                    if (webview.shouldApplyOrientation) {
                        activity.applyOrientation(webview.orientation);
                    }

                    if (webview.impressionUrl != null && webview.impressionUrl.length() > 0) {
                        activity.impressionUrl = webview.impressionUrl;
                    }

                    if (webview.closeUrl != null && webview.closeUrl.length() > 0) {
                        activity.closeUrl = webview.closeUrl;
                    }

                    if (webview.skipUrl != null && webview.skipUrl.length() > 0) {
                        activity.skipUrl = webview.skipUrl;
                    }

                    if (webview.responseXml != null && webview.responseXml.length() > 0) {
                        activity.responseXml = webview.responseXml;
                    }

                    if (webview.replayUrl != null && webview.replayUrl.length() > 0) {
                        activity.replayUrl = webview.replayUrl;
                    }

                    if (webview.clickUrl != null && webview.clickUrl.length() > 0) {
                        activity.clickUrl = webview.clickUrl;
                    }

                    if (webview.videoUrl != null && webview.videoUrl.length() > 0) {
                        activity.videoUrl = webview.videoUrl;
                    }

                    if (webview.hasVideo) {
                        activity.hasVideo = webview.hasVideo;
                    }

                    // closable, muted and the tracking post are taken only when the cached view
                    // has a non-empty tracking URL.
                    if (webview.trackingUrl != null && webview.trackingUrl.length() > 0) {
                        if(webview.closable) {
                            activity.closable = true;
                        }

                        if (webview.muted) {
                            activity.muted = true;
                        }

                        if (webview.shouldTrack) {
                            // Tracking is posted to the activity's handler as a
                            // ContentLoadRunnable instead of being run inside this message.
                            ContentLoadRunnable contentRunnable = new ContentLoadRunnable(webview.trackingUrl, activity, webview);
                            activity.handler.post(contentRunnable);
                        }
                    }
				}

                // contentUrl wins. Otherwise landingUrl is used, but only in two-part-expand mode.
                // With neither set, no URL is loaded here.
                if (activity.contentUrl != null && activity.contentUrl.length() > 0) {
                    webview.loadUrl(activity.contentUrl);
                }
                else if (activity.isTwoPartExpand() && activity.landingUrl != null && activity.landingUrl.length() > 0) {

                    // With the offline SDK, a network landing URL loads only while the network is
                    // available. A non-network one is served from offline HTML found under
                    // childDirectory/banner_folder from preferences; a missing key falls back to
                    // the text "NULL", so with neither key set the path is "NULL/NULL".
                    if (WebViewCache.offlineSdkEnabled) {

                        if (URLUtil.isNetworkUrl(activity.landingUrl) && NetworkUtils.isNetworkAvailable(activity)) {
                            webview.loadUrl(activity.landingUrl);
                        }

                        if (!URLUtil.isNetworkUrl(activity.landingUrl)) {
                            SharedPreferences prefs = activity.getSharedPreferences(
                                    "admarvel_preferences", Context.MODE_PRIVATE);
                            String childDirectory = prefs.getString("childDirectory",
                                    "NULL");
                            String fileLocation = prefs.getString("banner_folder", "NULL");
                            String fileLoc = childDirectory + "/" + fileLocation;
                            if (fileLoc != null) {
                                activity.offlineHtml = AdRequest
                                        .loadOfflineHtml(fileLoc, activity.landingUrl);
                                Logger.log("Offline SDK:Zentrix XML Response:"
                                        + activity.xmlResponse);
                            }
                            // The ad config's base URL plus "/" is the base, so relative links
                            // inside the offline HTML resolve against it.
                            webview.loadDataWithBaseURL(activity.adConfig.getBaseUrl() + "/",
                                    activity.offlineHtml, "text/html", "utf-8",
                                    null);
                        }
                    }
                    else {
                        webview.loadUrl(activity.landingUrl);
                    }

                    // The track URL is set only when keepLoading is false, while a non-empty click
                    // track URL is reported immediately.
                    if (!activity.keepLoading) {
                        webview.setTrackUrl(activity.trackUrl);
                    }

                    if (activity.clickTrackUrl != null && activity.clickTrackUrl.length() > 0) {
                        activity.trackClick(activity.clickTrackUrl);
                    }

                }

                // Broadcast and two-part-expand views are forced visible. When HTML injection is
                // on, the page's outer HTML is handed to window.ADMARVEL.fetchWebViewHtmlContent,
                // and the activity is told it is ready right after that script is queued.
                if (activity.isBroadcastMode() || activity.isTwoPartExpand()) {
                    webview.setVisibility(View.VISIBLE);
                    if (AdUtils.shouldInjectHtml()){
                        webview.loadUrl("javascript:window.ADMARVEL.fetchWebViewHtmlContent(document.getElementsByTagName('html')[0].outerHTML);");
                        activity.notifyReady();
                    }
                }

		}
		catch (Exception e) {
	    	// Any failure above, such as a missing layout, ends with the activity being closed.
	    	Logger.log("Issue in loading ad : closing activity");
	    	activity.closeActivity();
		}
	    
	}
}
