/*
 * Holds one most-viewed row's views, found by id once when the row is made, and the Video
 * currently bound to it.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.islamicvideos.a.Video;

public class MostViewedViewHolder extends RecyclerView.ViewHolder {
    final MostViewedAdapter adapter;
    public final Button menuButton;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView viewCount;
    public final TextView uploadedText;
    public final TextView timeText;
    public final View rootView;
    /**
     * Written by MostViewedAdapter.bindVideo and read by MostViewedClickListener at tap time.
     */
    public Video video;

    public MostViewedViewHolder(MostViewedAdapter mostViewedAdapter, View view) {
        super(view);
        this.adapter = mostViewedAdapter;
        this.rootView = view;
        this.thumbnail = (ImageView) view.findViewById(R.id.image);
        this.title = (TextView) view.findViewById(R.id.content);
        this.viewCount = (TextView) view.findViewById(R.id.views);
        this.uploadedText = (TextView) view.findViewById(R.id.uploaded);
        this.timeText = (TextView) view.findViewById(R.id.textViewTime);
        this.menuButton = (Button) view.findViewById(R.id.button);
    }

    /**
     * Appends the shown title in quotes to the default holder text, which helps identify rows in
     * log output.
     */
    public String toString() {
        return super.toString() + " '" + this.title.getText() + "'";
    }
}
