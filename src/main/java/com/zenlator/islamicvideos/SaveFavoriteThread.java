/*
 * Thread that calls the adapter's saveFavorite for one video; the call runs on a new thread only
 * when start() is used, not run().
 */
package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.Video;

class SaveFavoriteThread extends Thread {
    final VideoAdapter adapter;
    final Video video;

    SaveFavoriteThread(VideoAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void run() {
        adapter.saveFavorite(video);
    }
}
