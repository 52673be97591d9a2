/*
 * Holds one channel row's views and the TextPair bound to it. The constructor finds the thumbnail
 * and title views by id in the inflated row, and ChannelAdapter sets channel on each bind.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.islamicvideos.a.TextPair;

/**
 * A channel view holder
 */
public class ChannelViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hides the inherited itemView field; both refer to the same row view.
     */
    public final View itemView;
    public final ImageView thumbnail;
    public final TextView title;
    public TextPair channel;
    final ChannelAdapter adapter;

    public ChannelViewHolder(ChannelAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemView = view;
        thumbnail = (ImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.content);
    }

    @Override
    public String toString() {
        return super.toString() + " '" + title.getText() + "'";
    }
}
