package com.adsdk.android.ads.nativead;

/**
 * Stand-in for the ad SDK's core, which isn't here: told when a video ad's sound starts and stops.
 */
public interface VideoListener {
    void onAudioStart();

    void onAudioStop();
}
