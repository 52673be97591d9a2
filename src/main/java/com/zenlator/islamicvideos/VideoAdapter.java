/*
 * Adapter for a list of videos. Each row gets a title, view count, upload date, play time and
 * thumbnail, a tap listener and a menu button listener. The adapter also holds the favorite and
 * share actions that the row listeners call. saveFavorite and removeFavorite check VideoDao before
 * inserting or deleting, and their InBackground forms run them on new threads. The list is kept by
 * reference, so a caller that changes it must call refresh.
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
import com.zenlator.islamicvideos.b.VideoDao;

import java.text.NumberFormat;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Video}s.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private final List videos;
    final Context context;


    public VideoAdapter(List items, Context context) {
        videos = items;
        this.context = context;
    }

    //region Overrides

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindVideo(holder, position);
    }

    //endregion

    //region Public

    public void bindVideo(VideoViewHolder holder, int position) {
        String videoTitle = ((Video)videos.get(position)).getTitle();
        // Cutting out "/watch?v=" turns "/watch?v=abc123" into "abc123"; the thumbnail address is
        // built from it.
        String videoId = ((Video)videos.get(position)).getUrl().replace("/watch?v=","");
        Video video = (Video)videos.get(position);
        holder.video = video;
        holder.titleText.setText(videoTitle);
        // NumberFormat uses the default locale, so 12345 shows as "12,345 views" in English.
        holder.viewsText.setText(NumberFormat.getInstance().format(video.getViews()) + " views");
        holder.uploadedText.setText(video.getUploaded());
        holder.timeText.setText(video.getPlayTime());


        // get the image
        // larger thumbnails for tablets, small ones for phones
        if (MainActivity.isTablet) {
            String imageUrl = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg";

            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.loading320)
                    .error(R.drawable.noimage320)
                    .noFade()
                    .into(holder.thumbnail);
        } else {
            String imageUrl = "http://img.youtube.com/vi/" + videoId + "/default.jpg";

            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.loading120)
                    .error(R.drawable.noimage120)
                    .resize(120, 68)
                    .noFade()
                    .into(holder.thumbnail);
        }


        // bind the menu
        holder.actionButton.setOnClickListener(new VideoMenuClickListener(this, holder, video));

        // Tapping anywhere else on the row plays the video; the action button has its own
        // listener.
        holder.itemView.setOnClickListener(new PlayVideoClickListener(this, video));
    }

    public VideoViewHolder createVideoHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_adapter, parent, false);
        return new VideoViewHolder(this, view);
    }

    //endregion


    //region Internal

    void refresh() {
        notifyDataSetChanged();
    }

    void saveFavorite(Video video) {
        VideoDao videoDao = new VideoDao(context);
        videoDao.open();

        // The check first means a video already stored is not inserted again.
        if (!videoDao.isVideoSaved(video)){
            videoDao.insert(video);
        }

        videoDao.close();
    }

    void saveFavoriteInBackground(final Video video) {
        // A new thread is started on each call, so the caller returns at once; this method does
        // not refresh the list.
        Thread thread = new SaveFavoriteThread(this, video);
        thread.start();
    }

    public void removeFavorite(Video video) {
        VideoDao videoDao = new VideoDao(context);

        videoDao.open();

        // A video that is not stored is simply skipped, so removing it twice does no harm.
        if (videoDao.isVideoSaved(video)){
            videoDao.delete(video);
        }

        videoDao.close();
    }

    final void removeFavoriteInBackground(final Video video){
        Thread thread = new RemoveFavoriteThread(this, video);
        thread.start();
    }

    void shareVideo(Video video) {
        String videoId = video.getUrl().replace("/watch?v=","");
        Intent intent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets the chooser start even when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "IslamicVideos for Android");
        String url = "<p><a href='https://www.youtube.com/watch?v=" + videoId + "'>" + video.getTitle() + "</a></p>";
        String image = "<p><a href='https://www.youtube.com/watch?v=" + videoId + "'><img src='http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg'></a></p>";
        // Html.fromHtml turns the markup into styled text: a heading line, a link carrying the
        // title, and a linked large thumbnail.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Check out this Video</p>" + url + image));
        intent.setType("text/html");
        context.startActivity(Intent.createChooser(intent, "Share link!"));
    }


    //endregion



}
