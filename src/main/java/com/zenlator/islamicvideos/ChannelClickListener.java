/*
 * Handles a click on a channel row by passing the holder's TextPair, as set by its latest bind, to
 * the adapter's listener, or by doing nothing when that listener is null.
 */
package com.zenlator.islamicvideos;

import android.view.View;

class ChannelClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final ChannelViewHolder holder;

    ChannelClickListener(ChannelAdapter adapter, ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onChannelSelected(holder.channel);
        }
    }
}
