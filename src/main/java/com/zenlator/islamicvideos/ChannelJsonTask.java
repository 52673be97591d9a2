/*
 * Runs the channel download off the main thread. doInBackground hands the first URL to the
 * fragment's fetchChannels, which fills its channel list. onPostExecute then builds a
 * ChannelAdapter over that list and attaches it to the fragment's recyclerView, which onCreateView
 * sets only when the inflated view is a RecyclerView.
 */
package com.zenlator.islamicvideos;

import android.os.AsyncTask;
import android.util.Log;

class ChannelJsonTask extends AsyncTask {
    final ChannelListFragment fragment;

    ChannelJsonTask(ChannelListFragment channelListFragment) {
        super();
        this.fragment = channelListFragment;
    }

    protected String loadChannels(String... url) {
        this.fragment.fetchChannels(url[0]);
        return "Completed.";
    }

    protected void onChannelsLoaded(String result) {
        Log.i("Channel JSON Async Task", result);
        this.fragment.adapter = new ChannelAdapter(this.fragment.channels, this.fragment.listener, this.fragment.getContext());
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadChannels((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onChannelsLoaded((String)o);
    }
}
