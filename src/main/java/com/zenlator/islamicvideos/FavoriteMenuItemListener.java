/*
 * Sends a tapped item of a favorite row's popup menu to the matching action for that row's video:
 * share, remove from favorites, download, or remove the download. The video is the one captured
 * when the menu was opened.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final FavoriteMenuClickListener parent;

    FavoriteMenuItemListener(FavoriteMenuClickListener favoriteMenuClickListener) {
        this.parent = favoriteMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        // Returns true for the four handled ids so the popup counts the click as consumed. Any
        // other id returns false.
        switch (item.getItemId()) {
            case R.id.menu_share:
                this.parent.host.shareVideo(this.parent.video);
                break;
            case R.id.menu_fav_remove:
                // Removing a favorite goes to the activity, which deletes it from the database and
                // refreshes the pager. This listener does not touch the adapter's own list.
                this.parent.host.activityListener.onFavoriteRemoved(this.parent.video);
                break;
            case R.id.menu_download:
                this.parent.host.downloadVideo(this.parent.video);
                break;
            case R.id.menu_removedownload:
                parent.host.postRemoval(this.parent.video);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
