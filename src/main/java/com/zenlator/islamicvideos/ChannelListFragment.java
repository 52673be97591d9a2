/*
 * Shows the list of video channels. onCreateView starts a ChannelJsonTask, which calls
 * fetchChannels in the background to download a JSON array of objects with channel and lang
 * fields. Each object is parsed into a TextPair, with the name first and the language code second,
 * and the list is reordered by the saved video-language preference and the device locale. The task
 * then wraps the list in a ChannelAdapter that receives the host activity as its selection
 * listener. The channels field is written by the background fetch and read by the task's
 * completion step on the UI thread.
 */
package com.zenlator.islamicvideos;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlator.islamicvideos.a.TextPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ChannelListFragment extends Fragment {
    /**
     * Created by ChannelJsonTask once loading finishes, and null until then.
     */
    ChannelAdapter adapter;
    /**
     * Fixed feed location, passed as the task's only parameter.
     */
    private final String channelsUrl = "http://videos.example/urdunews/IslamicVideosV3/json/channels.json";
    /**
     * Starts empty in onCreateView. It is then replaced by the parsed list, and again by a new
     * list if groupByLanguage runs.
     */
    List channels;
    OnChannelSelectedListener listener;
    RecyclerView recyclerView;

    /**
     * Sorts in place by language code, ignoring case. Collections.sort is stable, so channels with
     * the same code keep their feed order. Example: codes ur, en, ar become ar, en, ur.
     */
    void sortByLanguage() {
        Collections.sort(this.channels, new ChannelComparator(this));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_channel_list, viewGroup, false);
        // A fresh empty list each time the view is created, so any earlier list is dropped before
        // the new download starts.
        this.channels = new ArrayList();
        // The download starts before the layout manager is set. The adapter is attached only in
        // the task's completion callback on the UI thread.
        new ChannelJsonTask(this).execute(new String[]{this.channelsUrl});
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            this.recyclerView = (RecyclerView) view;
            // Tablets get a two-column grid; other devices get a single-column list.
            if (this.getResources().getBoolean(R.bool.isTablet)) {
                this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            } else {
                this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
        }
        return view;
    }

    /**
     * Expects the top level to be a JSON array, and reads each element in order as one channel
     * object.
     */
    List readChannelArray(JsonReader jsonReader) throws IOException {
        List channels = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            channels.add(readChannel(jsonReader));
        }
        jsonReader.endArray();
        return channels;
    }

    List readChannels(InputStream inputStream) throws IOException {
        // Decodes the stream as UTF-8. Closing the reader in finally also closes the stream, even
        // when parsing throws.
        JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
        try {
            return readChannelArray(jsonReader);
        } finally {
            jsonReader.close();
        }
    }

    // Urdu channels first, then English, then Arabic; other languages are dropped
    void groupByLanguage() {
        // Example: codes en, ur, fr, ar, ur give ur, ur, en, ar, with each group keeping feed
        // order. The result replaces channels as a new list.
        List urdu = new ArrayList();
        List english = new ArrayList();
        List arabic = new ArrayList();
        for (int i = 0; i < this.channels.size(); i++) {
            TextPair textPair = (TextPair) this.channels.get(i);
            // Matching is exact and case-sensitive, so a code such as UR falls to default and is
            // dropped.
            switch (textPair.getSecond()) {
                case "ur":
                    urdu.add(textPair);
                    break;
                case "en":
                    english.add(textPair);
                    break;
                case "ar":
                    arabic.add(textPair);
                    break;
                default:
                    break;
            }
        }
        // The urdu list itself becomes the result, with the other two groups appended after it.
        urdu.addAll(english);
        urdu.addAll(arabic);
        this.channels = urdu;
    }

    /**
     * Keeps the host activity as the selection listener handed to ChannelAdapter. A host that does
     * not implement OnChannelSelectedListener fails attachment with a RuntimeException.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChannelSelectedListener) {
            this.listener = (OnChannelSelectedListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFavFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
        }
        setHasOptionsMenu(true);
    }

    /**
     * Reads one object: the channel value becomes the first item and lang the second. Any other
     * key is skipped, so extra fields in the feed do not break parsing. A missing key leaves that
     * item unset by this method.
     */
    TextPair readChannel(JsonReader jsonReader) throws IOException {
        TextPair textPair = new TextPair();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("channel")) {
                textPair.setFirst(jsonReader.nextString());
            } else if (nextName.equals("lang")) {
                textPair.setSecond(jsonReader.nextString());
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return textPair;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached activity.
        this.listener = null;
    }

    /**
     * Runs on the AsyncTask's background thread. Network or parse errors are printed and
     * swallowed, leaving channels unchanged; if the first read fails, that is the empty list from
     * onCreateView.
     */
    void fetchChannels(String url) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Gives up after 15 seconds trying to connect, or after 10 seconds with no data while
            // reading.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            this.channels = readChannels(httpURLConnection.getInputStream());
            // With the empty default, neither ordering branch runs when the preference was never
            // set.
            String language = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_videoLanguage", "");
            if (language.contentEquals("ur")) {
                groupByLanguage();
            } else if (language.contentEquals("ar")) {
                sortByLanguage();
            }
            // This check comes after the preference, so on an Arabic-locale device the list ends
            // in plain code order even when the ur grouping ran. For example, ur, en, ar becomes
            // ar, en, ur.
            if (Locale.getDefault().getLanguage().contentEquals("ar")) {
                sortByLanguage();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
