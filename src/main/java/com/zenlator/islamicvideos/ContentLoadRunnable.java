package com.zenlator.islamicvideos;

/**
 * The Picasso tag of the channel image requests of one adapter.
 */
class ContentLoadRunnable {
    final ChannelAdapter adapter;

    ContentLoadRunnable(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
