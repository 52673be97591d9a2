package com.zenlator.islamicvideos;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoDao;
import com.zenlator.islamicvideos.b.VideoListener;

/**
 * Marks a favorite downloaded when DownloadManager reports its download successful; a failed one can be
 * downloaded again. Declared in the manifest too, so that it works while no screen is open.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    final VideoListener listener;

    public DownloadCompleteReceiver() {
        this(null);
    }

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
        Cursor download = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                .query(new DownloadManager.Query().setFilterById(downloadId));
        if (download.moveToFirst() && download.getInt(download.getColumnIndex(DownloadManager.COLUMN_STATUS))
                == DownloadManager.STATUS_SUCCESSFUL) {
            videoDao.setDownloaded(video, 1);
        } else {
            videoDao.setDownloadId(video, 0);
        }
        download.close();
        videoDao.close();
        if (listener != null) {
            listener.onFavoritesChanged();
        }
    }
}
