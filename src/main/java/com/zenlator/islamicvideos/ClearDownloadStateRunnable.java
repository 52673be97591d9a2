/*
 * Resets a video's stored download state in the database, marking it not downloaded and clearing
 * its download id to 0. It opens a VideoDao on the adapter's context and closes it afterward.
 */
package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoDao;

class ClearDownloadStateRunnable implements Runnable {
    private final FavoriteAdapter host;
    private final Video video;

    ClearDownloadStateRunnable(FavoriteAdapter favoriteAdapter, Video video) {
        this.host = favoriteAdapter;
        this.video = video;
    }

    @Override
    public void run() {
        VideoDao videoDao = new VideoDao(this.host.context);
        videoDao.open();
        videoDao.setDownloaded(this.video, 0);
        videoDao.setDownloadId(this.video, 0L);
        videoDao.close();
    }
}
