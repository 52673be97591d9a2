/*
 * Handles a pick in a most-viewed row's popup. Share goes to the adapter's shareVideo, while add
 * and remove favorite go to the host VideoListener, each with the video captured by the parent
 * listener. Returns true for those three ids and false for any other, leaving other items to
 * default handling.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class MostViewedMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final MostViewedMenuClickListener parent;

    MostViewedMenuItemListener(MostViewedMenuClickListener mostViewedMenuClickListener) {
        this.parent = mostViewedMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_share:
                this.parent.adapter.shareVideo(this.parent.video);
                break;
            case R.id.menu_fav_add:
                this.parent.adapter.hostActivity.onFavoriteAdded(this.parent.video);
                break;
            case R.id.menu_fav_remove:
                this.parent.adapter.hostActivity.onFavoriteRemoved(this.parent.video);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
