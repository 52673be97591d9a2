/*
 * Callbacks for a favorites list that changed, gained or lost a video.
 */
package com.zenlator.islamicvideos.b;

import com.zenlator.islamicvideos.a.Video;

public interface VideoListener {
	
	void onFavoritesChanged();
	
	void onFavoriteAdded(Video video);
	
	void onFavoriteRemoved(Video video);

}
