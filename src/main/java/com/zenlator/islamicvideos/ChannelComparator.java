/*
 * Orders channel entries, each a TextPair whose second value holds a language code, alphabetically
 * by that code ignoring case, for use when the channel list is sorted.
 */
package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.TextPair;

import java.util.Comparator;

class ChannelComparator implements Comparator {
    final ChannelListFragment fragment;

    ChannelComparator(ChannelListFragment channelListFragment) {
        this.fragment = channelListFragment;
    }

    public int compareLanguage(TextPair textPair, TextPair textPair2) {
        return textPair.getSecond().compareToIgnoreCase(textPair2.getSecond());
    }

    @Override
    public int compare(Object channel1, Object channel2) {
        return compareLanguage((TextPair)channel1, (TextPair)channel2);
    }
}
