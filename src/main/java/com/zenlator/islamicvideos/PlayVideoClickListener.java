/*
 * Opens VideoActivity for one video when its row is clicked, after a connectivity check through
 * ConnectivityManager.
 */
package com.zenlator.islamicvideos;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenlator.islamicvideos.a.Video;

class PlayVideoClickListener implements View.OnClickListener {
    final Video video;
    final VideoAdapter adapter;

    PlayVideoClickListener(VideoAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager cm = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // With no active network a toast is shown; a network that exists but is not connected
        // returns with no message.
        if (activeNetwork != null) {
            if (!activeNetwork.isConnected()) {
                return;
            }
        } else {
            Toast.makeText(adapter.context, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        // The id is the url with "/watch?v=" removed, so "/watch?v=abc123" gives "abc123";
        // VideoActivity receives it under the key "vi".
        String videoId = video.getUrl().replace("/watch?v=","");

        Intent intent = new Intent(adapter.context, VideoActivity.class);
        Bundle videoIdBundle = new Bundle();
        videoIdBundle.putString("vi", videoId);
        intent.putExtras(videoIdBundle);
        adapter.context.startActivity(intent);
    }
}
