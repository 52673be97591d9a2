/*
 * Feeds a RecyclerView of channels, each held in the list as a TextPair whose first value is the
 * title. onCreateViewHolder inflates the row layout into a ChannelViewHolder. onBindViewHolder
 * fills it with the title text, a thumbnail that Picasso loads from a URL built from the title,
 * and a click listener that reports the row's TextPair to the OnChannelSelectedListener. The list
 * is kept by reference, so its size and contents at bind time decide what appears.
 */
package com.zenlator.islamicvideos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.zenlator.islamicvideos.a.TextPair;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link TextPair}s.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {

    /**
     * Raw list. Each element is cast to TextPair when bound, so an element of any other type fails
     * with ClassCastException at bind time.
     */
    private final List channels;
    /**
     * Package-private so ChannelClickListener can read it at click time; a null listener makes
     * clicks do nothing.
     */
    final OnChannelSelectedListener listener;
    private final Context context;
    private LruCache imageCache;



    public ChannelAdapter(List items, OnChannelSelectedListener listener, Context context) {
        channels = items;
        this.listener = listener;
        this.context = context;

        // get the max amount of memory available in kilobytes
        final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // 1/8th of the available memory for this memory cache
        final int cacheSize = maxMemoryKb / 8;

        // The budget is in kilobytes: with a 256 MB heap limit, maxMemoryKb is 262144 and the
        // cache gets 32768.
        imageCache = new ImageCache(this, cacheSize);
    }


    //region Overrides

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        bindChannel(holder, position);
    }



    //endregion


    //region Helpers

    public void bindChannel(ChannelViewHolder holder, int position) {
        // holder.channel is reset on every bind, so a recycled row reports its current item rather
        // than the one it showed before.
        String title = ((TextPair)channels.get(position)).getFirst();
        holder.channel = (TextPair)channels.get(position);
        // The same title names the thumbnail, with spaces turned into %20, so "Daily Talk"
        // requests Daily%20Talk.jpg. The loading drawable shows meanwhile, and the no-image
        // drawable shows if the load fails.
        holder.title.setText(title);

        // get the image
        String imageUrl = "http://media.example/urdunews/IslamicVideos/images/" + title.replace(" ", "%20") + ".jpg";

        // load the image
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.loading100)
                .error(R.drawable.noimage100)
                .tag(new ChannelImageTag(this))
                .into(holder.thumbnail);

        // A new listener is made on each bind; it captures the holder and reads holder.channel
        // only when clicked.
        holder.itemView.setOnClickListener(new ChannelClickListener(this, holder));
    }

    /**
     * Inflates the row without attaching it to parent, because RecyclerView attaches rows itself.
     */
    public ChannelViewHolder createChannelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_channel, parent, false);
        return new ChannelViewHolder(this, view);
    }

    //endregion
}
