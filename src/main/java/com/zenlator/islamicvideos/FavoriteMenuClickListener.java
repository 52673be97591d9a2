/*
 * Shows a favorite row's popup menu when its menu button is tapped, anchored to that button and
 * built from the adapter's context; the item picked goes to a FavoriteMenuItemListener that is
 * given this listener.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import com.zenlator.islamicvideos.a.Video;

class FavoriteMenuClickListener implements View.OnClickListener {
    final FavoriteAdapter host;
    private final FavoriteViewHolder holder;
    final Video video;

    FavoriteMenuClickListener(FavoriteAdapter favoriteAdapter, FavoriteViewHolder favoriteViewHolder, Video video) {
        this.host = favoriteAdapter;
        this.holder = favoriteViewHolder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.host.context, this.holder.menuButton);
        popupMenu.setOnMenuItemClickListener(new FavoriteMenuItemListener(this));
        MenuInflater inflater = popupMenu.getMenuInflater();
        // Only a downloaded value of exactly 1 offers removing the download; any other value, 0
        // included, offers downloading it.
        if (this.video.getDownloaded() == 1) {
            inflater.inflate(R.menu.menu_favremovedownload, popupMenu.getMenu());
        } else {
            inflater.inflate(R.menu.menu_favdownload, popupMenu.getMenu());
        }
        popupMenu.show();
    }
}
