/*
 * Opens the options popup for one most-viewed row. onClick anchors a PopupMenu at the row's menu
 * button and sets MostViewedMenuItemListener to handle picks. It then posts FavoriteMenuRunnable
 * to a Handler, which inflates the add- or remove-favorite menu and shows it. The video is fixed
 * when the listener is made at bind time.
 */
package com.zenlator.islamicvideos;

import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import com.zenlator.islamicvideos.a.Video;

class MostViewedMenuClickListener implements View.OnClickListener {
    final MostViewedAdapter adapter;
    final MostViewedViewHolder holder;
    final Video video;

    MostViewedMenuClickListener(MostViewedAdapter mostViewedAdapter, MostViewedViewHolder mostViewedViewHolder, Video video) {
        this.adapter = mostViewedAdapter;
        this.holder = mostViewedViewHolder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, this.holder.menuButton);
        popupMenu.setOnMenuItemClickListener(new MostViewedMenuItemListener(this));
        MenuInflater inflater = popupMenu.getMenuInflater();
        new Handler().post(new FavoriteMenuRunnable(this, inflater, popupMenu));
    }
}
