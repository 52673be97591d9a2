/*
 * Throttles scroll ticks. Each onResult adds its delta to elapsed. Once threshold is reached, it
 * resets elapsed, saves the position and runs the shared ScrollNotifyTask on scrollExecutor, or on
 * a new thread if there is none.
 */
package com.admarvel.ui;

class ScrollTickListener implements TimerListener {
    int minDelta;
    AdWebView webView;
    private long threshold, elapsed=0;
    int lastPosition=0, pendingPosition=0;
    private Runnable notifyTask=null;

    public ScrollTickListener( AdWebView webView, int delta, long ms) {
        this.minDelta=delta;
        this.threshold=ms;
        this.webView=webView;
        notifyTask=new ScrollNotifyTask(this);
    }

    @Override
    public void onResult(int currentPosition, long delta) {
        // E.g. with threshold 100 and ticks of 40, the third tick fires (120) and the extra 20 is
        // dropped by the reset.
        elapsed+=delta;
        if(elapsed>=threshold) {
            elapsed=0;
            pendingPosition=currentPosition;
            if(webView==null||webView.scrollExecutor==null) {
                new Thread(notifyTask).start();
            } else {
                webView.scrollExecutor.execute(notifyTask);
            }
        }
    }
}
