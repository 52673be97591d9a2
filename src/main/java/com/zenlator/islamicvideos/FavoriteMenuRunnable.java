/*
 * Builds and shows a row's popup menu after checking, through VideoDao, whether the row's video is
 * saved as a favorite. Saved videos get the remove-favorite menu and others get the add-favorite
 * menu. It runs from the Handler post in MostViewedMenuClickListener.onClick, and the database
 * check finishes before the popup is shown.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;

import com.zenlator.islamicvideos.b.VideoDao;

class FavoriteMenuRunnable implements Runnable {
    final MenuInflater inflater;
    final MostViewedMenuClickListener parent;
    final PopupMenu popup;

    FavoriteMenuRunnable(MostViewedMenuClickListener mostViewedMenuClickListener, MenuInflater menuInflater, PopupMenu popupMenu) {
        this.parent = mostViewedMenuClickListener;
        this.inflater = menuInflater;
        this.popup = popupMenu;
    }

    @Override
    public void run() {
        VideoDao videoDao = new VideoDao(this.parent.adapter.context);
        videoDao.open();
        boolean isVideoSaved = videoDao.isVideoSaved(this.parent.video);
        videoDao.close();
        if (isVideoSaved) {
            this.inflater.inflate(R.menu.menu_removefav, this.popup.getMenu());
        } else {
            this.inflater.inflate(R.menu.menu_addfav, this.popup.getMenu());
        }
        this.popup.show();
    }
}
