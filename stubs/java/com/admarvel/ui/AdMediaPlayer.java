package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: its video player.
 */
interface AdMediaPlayer {
    int getCurrentPosition();

    int getLastCurrentPosition();

    void pause();

    void start();
}
