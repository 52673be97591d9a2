package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest: a plain stand-in for an ad service that can't be had
 * here. It carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
