/*
 * Callback through which the favorites list hands the Video the user picked to its host.
 */
package com.zenlator.islamicvideos;

import com.zenlator.islamicvideos.a.Video;

public interface FavoriteListener {
    void onFavoriteSelected(Video video);
}
