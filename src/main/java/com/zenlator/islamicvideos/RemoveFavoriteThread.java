package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.Video;

/**
 * Removes a favorite off the UI thread; the twin of SaveFavoriteThread.
 */
class RemoveFavoriteThread extends Thread {
    final VideoAdapter adapter;
    final Video video;

    RemoveFavoriteThread(VideoAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void run() {
        adapter.removeFavorite(video);
    }
}
