/*
 * Forwards a tap on a favorite row to the adapter's listener, with the video bound to that holder;
 * nothing happens when the listener is null.
 */
package com.zenlator.islamicvideos;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final FavoriteAdapter host;
    final FavoriteViewHolder holder;

    FavoriteClickListener(FavoriteAdapter favoriteAdapter, FavoriteViewHolder favoriteViewHolder) {
        this.host = favoriteAdapter;
        this.holder = favoriteViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.host.listener != null) {
            this.host.listener.onFavoriteSelected(this.holder.video);
        }
    }
}
