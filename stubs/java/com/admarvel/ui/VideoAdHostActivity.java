package com.admarvel.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad SDK's core, which isn't here: the activity that plays a video ad.
 */
public class VideoAdHostActivity extends Activity {
    static int controlsLayoutId;

    boolean controlsVisible;
    boolean controlsEnabled;
    long lastInteractionTime;
    RepeatingTask controlsTimer, dimTimer, skipCountdown;
    PlayerState playerState;
    AdMediaPlayer mediaPlayer;
    boolean released, started;
    int duration;
    ProgressBar progressBar;
    WeakReference layoutRef;
    boolean interactive;
    boolean skipCountdownActive;
    ViewGroup skipLayout;
    int skipAfterSeconds;
    long skipStartTime;
    String skipText;
    boolean resumeOnScreenOn, pauseOnScreenOff;

    void setControlsVisible(boolean visible) {
        controlsVisible = visible;
    }

    void setTimeRemaining(int seconds, ProgressBar bar) {
    }

    int toSeconds(long milliseconds) {
        return (int) (milliseconds / 1000);
    }

    void startTracking() {
    }

    void updateSkipState() {
    }
}
