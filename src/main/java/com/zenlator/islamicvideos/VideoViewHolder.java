/*
 * Holds the views of one video row, looked up once in the constructor, plus the video last bound
 * to it. VideoAdapter sets video in bindVideo, and the row listeners can read it when the row is
 * clicked.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.islamicvideos.a.Video;

/**
 * Views of one channel video row. video is set when the row is bound.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    final VideoAdapter adapter;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView viewsText;
    public final TextView uploadedText;
    public final TextView timeText;
    public final View actionButton;
    /**
     * Null until the first bind and replaced on every bind, so it follows the row as it is
     * recycled.
     */
    public Video video;

    public VideoViewHolder(VideoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.image);
        this.titleText = (TextView) view.findViewById(R.id.content);
        this.viewsText = (TextView) view.findViewById(R.id.views);
        this.uploadedText = (TextView) view.findViewById(R.id.uploaded);
        this.timeText = (TextView) view.findViewById(R.id.textViewTime);
        // findViewById returns null when the layout lacks an id, so a field for a missing view
        // stays null.
        this.actionButton = view.findViewById(R.id.button);
    }
}
