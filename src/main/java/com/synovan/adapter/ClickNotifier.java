package com.synovan.adapter;

/**
 * Posted by BannerListener so that its listener's onAdClicked() runs on the main looper.
 */
class ClickNotifier implements Runnable {
	final BannerListener bannerListener;
	ClickNotifier(BannerListener bannerListener){
		this.bannerListener = bannerListener;
	}
	
	@Override
	public void run() {
		bannerListener.listener.onAdClicked();
	}
}
