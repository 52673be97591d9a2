/*
 * Callback a host implements to receive the channel the user picked.
 */
package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.TextPair;

public interface OnChannelSelectedListener {
    void onChannelSelected(TextPair channel);
}
