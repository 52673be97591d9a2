package com.zenlator.islamicvideos;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoDao;
import com.zenlator.islamicvideos.b.VideoListener;

/**
 * Marks a favorite downloaded when DownloadManager reports its download complete.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    final VideoListener listener;

    DownloadCompleteReceiver(VideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        VideoDao videoDao = new VideoDao(context);
        videoDao.open();
        Video video = videoDao.getVideoByDownloadId(downloadId);
        // no favorite holds this download
        if (video.getTitle() == null) {
            videoDao.close();
            return;
        }
        videoDao.setDownloaded(video, 1);
        videoDao.close();
        listener.onFavoritesChanged();
    }
}
