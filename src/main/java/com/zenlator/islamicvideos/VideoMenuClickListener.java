/*
 * Opens a video row's popup menu. It anchors a PopupMenu at the holder's action button and sets
 * VideoMenuItemListener to handle picks. It then posts ShowVideoMenuRunnable, given the inflater
 * and the menu, to a Handler.
 */
package com.zenlator.islamicvideos;

import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import com.zenlator.islamicvideos.a.Video;

class VideoMenuClickListener implements View.OnClickListener{
    final VideoAdapter adapter;

    final VideoViewHolder holder;

    /**
     * Fixed when the listener is made, so the menu acts on the video bound at that time.
     */
    final Video video;

    VideoMenuClickListener(VideoAdapter adapter, VideoViewHolder holder, Video video) {
        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(adapter.context, holder.actionButton);
        menu.setOnMenuItemClickListener(new VideoMenuItemListener(this));
        MenuInflater inflater = menu.getMenuInflater();

        // post this runnable to a handler
        new Handler().post(new ShowVideoMenuRunnable(this, inflater, menu));
    }
}
