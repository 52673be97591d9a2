/*
 * Reports a tap on a most-viewed row to the adapter's MostViewedListener with the video the holder
 * currently shows; with no listener set, the tap is ignored.
 */
package com.zenlator.islamicvideos;

import android.view.View;

class MostViewedClickListener implements View.OnClickListener {
    final MostViewedAdapter adapter;
    final MostViewedViewHolder holder;

    MostViewedClickListener(MostViewedAdapter mostViewedAdapter, MostViewedViewHolder mostViewedViewHolder) {
        this.adapter = mostViewedAdapter;
        this.holder = mostViewedViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onVideoSelected(this.holder.video);
        }
    }
}
