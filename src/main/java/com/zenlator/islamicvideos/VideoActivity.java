package com.zenlator.islamicvideos;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import com.zenlator.islamicvideos.b.VideoLinkLoader;

/**
 * Plays the video whose id comes in the "vi" extra.
 */
public class VideoActivity extends Activity {

    // the stream-info page; the video id is appended
    static final String videoInfoUrl = "http://www.youtube.com/get_video_info?video_id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        String videoId = getIntent().getExtras().getString("vi");
        new VideoLinkLoader(videoView, this).execute(new String[]{videoInfoUrl + videoId});
    }
}
