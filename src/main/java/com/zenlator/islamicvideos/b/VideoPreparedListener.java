/*
 * Starts playback once the media player is ready and dismisses the loader's progress dialog,
 * reading the loader's package-private fields directly.
 */
package com.zenlator.islamicvideos.b;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
final VideoLinkLoader loader;
	
	VideoPreparedListener(VideoLinkLoader asyncTask) {
		loader = asyncTask;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		loader.videoView.start();
		
		loader.progressDialog.dismiss();
	}
}
