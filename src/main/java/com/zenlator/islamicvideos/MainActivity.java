/*
 * Sets up the tabbed main screen and acts as the listener for its fragments and adapters. onCreate
 * records whether the device is a tablet and attaches MainPagerAdapter. It also registers a
 * DownloadCompleteReceiver, which onDestroy unregisters, and starts loading an interstitial unless
 * Prefs says ads are removed. Choosing a video or a favorite opens VideoActivity, and choosing a
 * channel opens ChannelActivity. Adding or removing a favorite goes through VideoDao and then
 * refreshes the pager.
 */
package com.zenlator.islamicvideos;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlator.islamicvideos.a.TextPair;
import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.Prefs;
import com.zenlator.islamicvideos.b.VideoDao;
import com.zenlator.islamicvideos.b.VideoListener;

/**
 * The main screen: a pager with the Most viewed, Channels and Favorites tabs.
 */
public class MainActivity extends AppCompatActivity implements MostViewedListener, OnChannelSelectedListener,
        FavoriteListener, VideoListener {

    /**
     * Static and set in onCreate, so it holds the value from the most recently created
     * MainActivity. VideoAdapter and FavoriteAdapter read it when they bind rows.
     */
    static boolean isTablet;

    // set once the interstitial has been scheduled, so it shows once per process
    static boolean interstitialScheduled;

    /**
     * Stays null when ads are removed.
     */
    InterstitialAd interstitialAd;

    private MainPagerAdapter pagerAdapter;

    private DownloadCompleteReceiver downloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isTablet = getResources().getBoolean(R.bool.isTablet);

        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.pager)).setAdapter(pagerAdapter);

        downloadReceiver = new DownloadCompleteReceiver(this);
        // This receiver is given the activity as its listener, so downloads that finish while the
        // screen exists also refresh the pager.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        if (!new Prefs(this).isRemoveAds()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new InterstitialAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVideoSelected(Video video) {
        playVideo(video);
    }

    @Override
    public void onFavoriteSelected(Video video) {
        playVideo(video);
    }

    @Override
    public void onChannelSelected(TextPair channel) {
        Intent intent = new Intent(this, ChannelActivity.class);
        // Only the first text of the pair is passed on. ChannelActivity uses it both as the title
        // and as the JSON file name.
        intent.putExtra(ChannelActivity.CHANNEL, channel.getFirst());
        startActivity(intent);
    }

    @Override
    public void onFavoritesChanged() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFavoriteAdded(Video video) {
        VideoDao videoDao = new VideoDao(this);
        videoDao.open();
        // Adding a video that is already stored inserts nothing, but the pager is still refreshed.
        if (!videoDao.isVideoSaved(video)) {
            videoDao.insert(video);
        }
        videoDao.close();
        onFavoritesChanged();
    }

    @Override
    public void onFavoriteRemoved(Video video) {
        VideoDao videoDao = new VideoDao(this);
        videoDao.open();
        videoDao.delete(video);
        videoDao.close();
        onFavoritesChanged();
    }

    void playVideo(Video video) {
        Intent intent = new Intent(this, VideoActivity.class);
        // "vi" carries the bare video id, which VideoActivity appends to its info address.
        intent.putExtra("vi", video.getUrl().replace("/watch?v=", ""));
        startActivity(intent);
    }
}
