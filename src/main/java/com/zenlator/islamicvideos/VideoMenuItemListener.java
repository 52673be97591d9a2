/*
 * Handles a pick in a video row's popup. Share, add favorite and remove favorite each call the
 * matching VideoAdapter method with the parent's video and return true. Any other item returns
 * false, leaving it to default handling.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final VideoMenuClickListener parent;

    VideoMenuItemListener(VideoMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_share:
                parent.adapter.shareVideo(parent.video);
                break;
            case R.id.menu_fav_add:
                parent.adapter.saveFavoriteInBackground(parent.video);
                break;
            case R.id.menu_fav_remove:
                parent.adapter.removeFavoriteInBackground(parent.video);
                break;
            default:
                handled = false;
        }
        return handled;
    }
}
