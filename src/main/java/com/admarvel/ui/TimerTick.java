/*
 * Takes one visibility measurement of the owner's view from its context, attached and enabled
 * flags, then reports the result and the current delay to every listener.
 */
package com.admarvel.ui;

import java.util.Iterator;

class TimerTick implements Runnable {

	final ViewVisibilityTimer owner;
	TimerTick(ViewVisibilityTimer owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() {
		int result = (int) AdUtils.measureVisibility(this.owner.view, this.owner.context, this.owner.attached, this.owner.enabled, true);
		// Uses the same monitor as addListener and removeListener, so the list cannot change
		// mid-iteration.
		synchronized(owner.listeners){
		Iterator iterator = this.owner.listeners.iterator();
		while(iterator.hasNext())
		{
			TimerListener listener = (TimerListener) iterator.next();

			listener.onResult(result, this.owner.delay);
		}
		}
	}

}
