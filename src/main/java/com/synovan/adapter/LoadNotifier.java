package com.synovan.adapter;

/**
 * Posted by BannerListener so that its listener's a() runs on the main looper.
 */
class LoadNotifier implements Runnable {
	final BannerListener bannerListener;
	LoadNotifier(BannerListener bannerListener){
		this.bannerListener = bannerListener;
	}
	
	@Override
	public void run() {
		bannerListener.listener.onAdClicked();
	}
}
