/*
 * Binds the favorites list to rows and carries out the actions picked in each row's menu.
 * onBindViewHolder fills a FavoriteViewHolder and attaches a FavoriteMenuClickListener and a
 * FavoriteClickListener. The menu choices come back through FavoriteMenuItemListener to
 * shareVideo, downloadVideo, postRemoval or the activity's onFavoriteRemoved. refresh reloads the
 * list from VideoDao in place, so the list the caller passed in is changed as well.
 */
package com.zenlator.islamicvideos;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoDao;
import com.zenlator.islamicvideos.b.VideoListener;

import java.text.NumberFormat;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} of the favorites list. The context must also implement
 * VideoListener.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {
    final Context context;
    final FavoriteListener listener;
    final VideoListener activityListener;
    private final List videos;

    public FavoriteAdapter(List favorites, FavoriteListener listener, Context context) {
        this.videos = favorites;
        this.listener = listener;
        this.context = context;
        // If the context does not implement VideoListener, this cast throws ClassCastException and
        // the adapter is never built.
        this.activityListener = (VideoListener) context;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_favorite, parent, false);
        return new FavoriteViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Video video = (Video) videos.get(position);
        // The id is the url with "/watch?v=" cut out, so "/watch?v=abc123" gives "abc123". It is
        // used to build the thumbnail address.
        String videoId = video.getUrl().replace("/watch?v=", "");
        holder.video = video;
        holder.title.setText(video.getTitle());
        holder.viewCount.setText(NumberFormat.getInstance().format(video.getViews()) + " views");
        holder.uploadedText.setText(video.getUploaded());
        holder.timeText.setText(video.getPlayTime());
        // Tablets load the medium thumbnail at its own size. Phones load the small one and resize
        // it to 120x68 pixels.
        if (MainActivity.isTablet) {
            String imageUrl = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg";
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.loading320).error(R.drawable.noimage320).noFade().into(holder.thumbnail);
        } else {
            String imageUrl = "http://img.youtube.com/vi/" + videoId + "/default.jpg";
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.loading120).error(R.drawable.noimage120).resize(120, 68).noFade().into(holder.thumbnail);
        }
        holder.menuButton.setOnClickListener(new FavoriteMenuClickListener(this, holder, video));
        holder.rootView.setOnClickListener(new FavoriteClickListener(this, holder));
    }

    void shareVideo(Video video) {
        // Sharing goes through a new VideoAdapter over the same list, so both lists share one
        // intent format.
        new VideoAdapter(videos, context).shareVideo(video);
    }

    void downloadVideo(Video video) {
        // VideoDownloadTask gets the base address of the info page; no video id is appended here.
        new VideoDownloadTask(this, context, video).execute(new String[]{VideoActivity.videoInfoUrl});
    }

    // deletes the downloaded file on the UI thread, since it ends by refreshing the list
    void postRemoval(Video video) {
        // new Handler() binds to the looper of the calling thread, so this must be called on a
        // thread that has one. When called from the menu click, that is the UI thread.
        new Handler().post(new DeleteDownloadRunnable(this, video));
    }

    // reloads the favorites from the database
    void refresh() {
        VideoDao videoDao = new VideoDao(context);
        videoDao.open();
        // The list is cleared and refilled rather than replaced, so the reference held here and by
        // the caller stays the same. notifyDataSetChanged then redraws every row.
        videos.clear();
        videos.addAll(videoDao.getAllVideos());
        videoDao.close();
        notifyDataSetChanged();
    }

    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
