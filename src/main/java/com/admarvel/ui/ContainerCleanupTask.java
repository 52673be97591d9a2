/*
 * Tears down a container and the shared ad resources tied to it: the current view is detached, the
 * container released unless it retains its previous view, its children removed, the cached context
 * cleared, and the shared receiver, cache and service connection released. AdCache and
 * SharedAdState are cleaned up last, whatever happened before.
 */
package com.admarvel.ui;

import android.view.View;

import com.mobile.ads.util.CacheManager;
import com.mobile.ads.util.ReceiverHolder;
import com.mobile.ads.util.ServiceManager;

import java.lang.ref.WeakReference;

class ContainerCleanupTask implements Runnable {

	private final WeakReference containerRef;

	public ContainerCleanupTask(AdContainer container) {
		this.containerRef = new WeakReference(container);
	}

	@Override
	public void run() {
		AdContainer container = (AdContainer) this.containerRef.get();
		if (container != null) {
			View view = container.findViewWithTag("CURRENT");
			container.detachView(view);
			// Same retainPrevious rule as when AdDisplayTask swaps views.
			if (!container.retainPrevious) {
				container.releaseContainer(container);
			}
			container.removeAllViews();
			if (AdContainer.cachedContextRef != null) {
				AdContainer.cachedContextRef.clear();
			}
			// Failures here are swallowed, and a throw stops the rest of the block; if
			// unregisterReceiver throws, for instance, the cache is not cleared and the service is
			// not unbound, but the two cleanup calls after the block still run.
			try {
				container.getContext().getApplicationContext().unregisterReceiver(ReceiverHolder.getReceiver());
				CacheManager cacheManager = CacheManager.getInstance();
				if ((cacheManager != null) && (cacheManager.hasCache())) {
					cacheManager.clearCache();
				}
				ServiceManager serviceManager = ServiceManager.getInstance();
				if (serviceManager != null)
					serviceManager.unbind(container.getContext());
			}
			catch (Exception e) {
			}
			AdCache.remove(container.cacheKey);
			SharedAdState.cleanup();
		}
	}

}
