package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.Video;

/**
 * Removes a favorite off the UI thread; the twin of SaveFavoriteThread.
 */
class VideoDownloadThread extends Thread {
    final VideoAdapter2 adapter;
    final Video video;

    VideoDownloadThread(VideoAdapter2 adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void run() {
        adapter.removeFavorite(video);
    }
}
