/*
 * Uses the same time throttle as the scroll listener but with no minimum move. After threshold ms
 * of added deltas, it records the position and runs TimerTickTask on timerExecutor, or on a new
 * thread.
 */
package com.admarvel.ui;

class TimerTickListener implements TimerListener {
    private long threshold, elapsed=0;
    int lastPosition=0;
    AdWebView webView;
    private Runnable tickTask=null;

    public TimerTickListener(long ms, AdWebView webView) {
        this.webView=webView;
        this.threshold=ms;
        tickTask=new TimerTickTask(this);
    }

    @Override
    public void onResult(int position, long delta) {
        elapsed+=delta;
        if(elapsed>=threshold) {
            elapsed=0;
            // TimerTickTask reads this on another thread, so it sends the value current when it
            // runs.
            lastPosition=position;
            if(webView==null||webView.timerExecutor==null) {
                new Thread(tickTask).start();
            } else {
                webView.timerExecutor.execute(tickTask);
            }
        }
    }
}
