/*
 * Implements ContainerCallback while holding its container only through a weak reference.
 */
package com.admarvel.ui;

import java.lang.ref.WeakReference;

class ContainerBinding implements ContainerCallback {

	private final WeakReference containerRef;

	public ContainerBinding(AdContainer container) {
		this.containerRef = new WeakReference(container);
	}

}
