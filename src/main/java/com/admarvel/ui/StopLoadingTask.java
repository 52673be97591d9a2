package com.admarvel.ui;

class StopLoadingTask implements Runnable {
    final ViewabilityCheckTask2 parent;
    final AdWebView webView;

    StopLoadingTask(ViewabilityCheckTask2 task, AdWebView webView) {
        this.parent = task;
        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.stopLoading();
        // Pause is used only on API 11 and above; older versions take the no-op path.
        if(AndroidVersion.getSdkInt() >= 11) {
            WebViewLifecycle.pause(this.webView);
        } else {
            WebViewNoOp.pause(this.webView);
        }

    }
}
