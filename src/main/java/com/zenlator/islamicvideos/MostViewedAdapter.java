/*
 * Supplies rows for a list of most-viewed videos to a RecyclerView. Each bind fills the title,
 * formatted view count, upload text and play time, and loads a thumbnail with Picasso. It also
 * attaches a row-tap listener that reports the video to the MostViewedListener, and a menu-button
 * listener whose popup offers share and add or remove favorite. The context passed in must also
 * implement VideoListener, which receives the favorite actions.
 */
package com.zenlator.islamicvideos;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoListener;

import java.text.NumberFormat;
import java.util.List;

public class MostViewedAdapter extends RecyclerView.Adapter {
    final Context context;
    final MostViewedListener listener;
    private final List videos;
    final VideoListener hostActivity;

    public MostViewedAdapter(List videos, MostViewedListener mostViewedListener, Context context) {
        this.videos = videos;
        this.listener = mostViewedListener;
        this.context = context;
        // This cast throws ClassCastException at construction if the context is not a
        // VideoListener.
        this.hostActivity = (VideoListener) context;
    }

    @Override
    public int getItemCount() {
        // The list is used as given rather than copied, so later changes to it appear only after
        // the adapter is notified.
        return this.videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((MostViewedViewHolder) holder, position);
    }

    /**
     * Builds an HTML share message with a link to the video's watch page and a linked high-quality
     * thumbnail. Both use the video id, which is the URL with /watch?v= removed; for example,
     * /watch?v=abc gives id abc.
     */
    void shareVideo(Video video) {
        String videoId = video.getUrl().replace("/watch?v=", "");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "IslamicVideos for Android");
        String url = "<p><a href='https://www.youtube.com/watch?v=" + videoId + "'>" + video.getTitle() + "</a></p>";
        String image = "<p><a href='https://www.youtube.com/watch?v=" + videoId + "'><img src='http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg'></a></p>";
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Check out this Video</p>" + url + image));
        shareIntent.setType("text/html");
        // The chooser asks the user to pick the receiving app each time.
        this.context.startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    public void bindVideo(MostViewedViewHolder holder, int position) {
        String title = ((Video) this.videos.get(position)).getTitle();
        String videoId = ((Video) this.videos.get(position)).getUrl().replace("/watch?v=", "");
        Video video = (Video) this.videos.get(position);
        holder.video = video;
        holder.title.setText(title);
        // Uses the default locale's grouping; for example, 1234567 shows as 1,234,567 views in an
        // English locale.
        holder.viewCount.setText(NumberFormat.getInstance().format(video.getViews()) + " views");
        holder.uploadedText.setText(video.getUploaded());
        holder.timeText.setText(video.getPlayTime());
        // Tablets load the medium thumbnail at its own size, while phones load the small one
        // resized to 120 by 68.
        if (MainActivity.isTablet) {
            String imageUrl = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg";
            Picasso.with(this.context).load(imageUrl).placeholder(R.drawable.loading320).error(R.drawable.noimage320).noFade().into(holder.thumbnail);
        } else {
            String imageUrl = "http://img.youtube.com/vi/" + videoId + "/default.jpg";
            Picasso.with(this.context).load(imageUrl).placeholder(R.drawable.loading120).error(R.drawable.noimage120).resize(120, 68).noFade().into(holder.thumbnail);
        }
        // New listeners are set on every bind, so a recycled holder always acts on its current
        // video.
        holder.menuButton.setOnClickListener(new MostViewedMenuClickListener(this, holder, video));
        holder.rootView.setOnClickListener(new MostViewedClickListener(this, holder));
    }

    public MostViewedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new MostViewedViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mostviewed, parent, false));
    }
}
