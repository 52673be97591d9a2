/*
 * Shows the videos of one channel in a vertical list. onCreate reads the channel name from the
 * intent, shows it as the title and starts ChannelLoadTask with a JSON address built from that
 * name. fetchVideos runs off the UI thread and replaces the videos list with what
 * MostViewedFragment.parseVideos reads from the response.
 */
package com.zenlator.islamicvideos;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos of one channel. The channel name comes in the CHANNEL extra.
 */
public class ChannelActivity extends AppCompatActivity {

    static final String CHANNEL = "channel";

    private static final String channelUrl = "http://videos.example/urdunews/IslamicVideosV3/json/";

    // the channel's videos
    List videos = new ArrayList();
    VideoAdapter adapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        String channel = getIntent().getStringExtra(CHANNEL);
        setTitle(channel);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Spaces in the name become %20 so it can sit in the path: "Urdu News" gives
        // ".../json/Urdu%20News.json". Other characters are left as they are, and a missing extra
        // makes channel null, so replace throws.
        new ChannelLoadTask(this).execute(new String[]{channelUrl + channel.replace(" ", "%20") + ".json"});
    }

    /**
     * Runs on a background thread. On IO failure videos stays empty.
     */
    void fetchVideos(String url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // Times are in milliseconds: 10 s to read and 15 s to connect. A timeout throws an
            // IOException, so it ends in the catch below.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // The field is pointed at a new list rather than filled, so anything still holding the
            // old list keeps seeing the old contents.
            videos = MostViewedFragment.parseVideos(urlConnection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
