package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (under the name the app's code uses); a plain
 * stand-in for an ad service that can't be had here. a() is the "ad loaded" callback.
 */
public abstract class a_2 {
    public void a() {
    }
}
