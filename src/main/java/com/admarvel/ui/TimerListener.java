/*
 * Receives each tick's measured visibility value and the timer's current delay.
 */
package com.admarvel.ui;

public interface TimerListener {
	void onResult(int visible, long delay);
}
