/*
 * Fills and shows a video's popup menu. It opens its own VideoDao on the parent's adapter context,
 * checks whether the parent's video is saved, and closes the DAO. It then inflates the
 * remove-favorite or add-favorite menu into the popup.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;

import com.zenlator.islamicvideos.b.VideoDao;

class ShowVideoMenuRunnable implements Runnable {
    final VideoMenuClickListener parent;
    final MenuInflater inflater;
    final PopupMenu popup;

    ShowVideoMenuRunnable(VideoMenuClickListener parent, MenuInflater inflater, PopupMenu popup) {
        this.parent = parent;
        this.inflater = inflater;
        this.popup = popup;
    }

    @Override
    public void run() {
        boolean isAdded;

        VideoDao videoDao = new VideoDao(parent.adapter.context);
        videoDao.open();
        isAdded = videoDao.isVideoSaved(parent.video);
        videoDao.close();

        // The menu is inflated before show() so the popup opens with its items in place.
        if (isAdded) {
            inflater.inflate(R.menu.menu_removefav, popup.getMenu());
        } else {
            inflater.inflate(R.menu.menu_addfav, popup.getMenu());
        }

        popup.show();
    }
}
