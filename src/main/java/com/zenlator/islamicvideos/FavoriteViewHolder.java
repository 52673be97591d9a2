/*
 * Holds the views of one favorite row, looked up once by id when the row is created so binding
 * does not search the layout again, plus the Video currently shown in the row.
 */
package com.zenlator.islamicvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.islamicvideos.a.Video;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    final FavoriteAdapter host;
    public final Button menuButton;
    public final ImageView avatar;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView viewCount;
    public final TextView uploadedText;
    public final TextView timeText;
    public final View rootView;
    /**
     * Set when the row is bound. Click listeners read it at tap time, so a recycled holder reports
     * whatever video it was last bound to.
     */
    public Video video;

    public FavoriteViewHolder(FavoriteAdapter favoriteAdapter , View view) {
        super(view);
        this.host = favoriteAdapter;
        this.rootView = view;
        this.thumbnail = (ImageView) view.findViewById(R.id.image);
        this.avatar = (ImageView)view.findViewById(R.id.imageView);
        this.title = (TextView) view.findViewById(R.id.content);
        this.viewCount = (TextView) view.findViewById(R.id.views);
        this.uploadedText = (TextView) view.findViewById(R.id.uploaded);
        this.timeText = (TextView) view.findViewById(R.id.textViewTime);
        this.menuButton = (Button) view.findViewById(R.id.button);
    }

    /**
     * Appends the shown title in quotes to the default holder text, which helps identify rows in
     * log output.
     */
    public String toString() {
        return super.toString() + " '" + this.title.getText() + "'";
    }
}
