/*
 * Loads a channel's videos off the main thread for ChannelActivity. onPreExecute shows a modal,
 * indeterminate progress dialog and stores it on the activity. doInBackground passes the first URL
 * to fetchVideos, which fills activity.videos. onPostExecute builds a VideoAdapter over that list,
 * attaches and refreshes it, and dismisses the dialog that onPreExecute stored.
 */
package com.zenlator.islamicvideos;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class ChannelLoadTask extends AsyncTask {
    private final ChannelActivity activity;

    ChannelLoadTask(ChannelActivity channelActivity) {
        super();
        this.activity = channelActivity;
    }

    protected String loadVideos(String... url) {
        this.activity.fetchVideos(url[0]);
        return "Completed.";
    }

    protected void onLoaded(String result) {
        this.activity.adapter = new VideoAdapter(this.activity.videos, this.activity);
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        this.activity.adapter.refresh();
        this.activity.progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadVideos((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onLoaded((String)o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", "Loading. Please wait...", true);
    }
}
