package com.zenlator.islamicvideos;

/**
 * The Picasso tag of the channel image requests of one adapter.
 */
class ChannelImageTag {
    final ChannelAdapter adapter;

    ChannelImageTag(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
