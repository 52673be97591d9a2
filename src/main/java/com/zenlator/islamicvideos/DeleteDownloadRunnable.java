/*
 * Removes a downloaded favorite: resets its download flag and id, deletes its file, then notifies
 * the host activity and refreshes the adapter.
 */
package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoDao;

import java.io.File;

class DeleteDownloadRunnable implements Runnable {
    private final FavoriteAdapter host;
    private final Video video;

    DeleteDownloadRunnable(FavoriteAdapter favoriteAdapter, Video video) {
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
        // The path matches VideoDownloadTask's destination: the Islamic Videos external files
        // folder, plus the URL with /watch?v= removed and .mp4 added. The boolean result of delete
        // is not checked.
        new File(this.host.context.getExternalFilesDir("Islamic Videos"), this.video.getUrl().replace("/watch?v=", "") + ".mp4").delete();
        this.host.activityListener.onFavoritesChanged();
        this.host.refresh();
    }
}
