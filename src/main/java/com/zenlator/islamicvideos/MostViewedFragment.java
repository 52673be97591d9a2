/*
 * Shows the most viewed videos from a JSON feed that is cached as mostViewed.json in the app's
 * files directory. onCreateView starts a LoadVideosTask and picks a list or grid layout. The task
 * fills the package-private videos field through loadVideos or parseVideos, then sets adapter on
 * recyclerView. loadVideos compares the server's Last-Modified time with the one kept in Prefs and
 * downloads only when the server copy is newer. The static parse methods turn a JSON array of
 * objects into Video instances.
 */
package com.zenlator.islamicvideos;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.Prefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MostViewedFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; LoadVideosTask passes it to each MostViewedAdapter
     * it builds.
     */
    MostViewedListener listener;

    /**
     * Replaced as a whole, never appended to, by loadVideos or LoadVideosTask.
     */
    List videos;
    /**
     * Null until LoadVideosTask's onPostExecute assigns it.
     */
    MostViewedAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Feed address; its downloaded contents are written to mostViewed.json in the files directory.
     */
    private String mostViewedUrl = "http://media.example/urdunews/IslamicVideosV3/json/mostViewed.json";

    /**
     * Keeps the Last-Modified time of the last saved download, which loadVideos compares against.
     */
    private Prefs cache;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mostviewed_list, container, false);

        setHasOptionsMenu(true);
        // The list is reset before the task starts, so the task has a list to hand the adapter
        // even when loading fails.
        videos = new ArrayList();
        LoadVideosTask task = new LoadVideosTask(this);
        task.execute(new String[]{mostViewedUrl});

        // Set the layout manager; the adapter is set once the videos are loaded
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            recyclerView = (RecyclerView) view;
            // On tablets a grid is used, with 2 columns in portrait and 3 in landscape; phones get
            // a single-column list.
            boolean isTablet = MainActivity.isTablet;
            if (isTablet) {
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                }
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        boolean isTablet = MainActivity.isTablet;
        if (isTablet) {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MostViewedListener, or attaching fails with a RuntimeException.
        if (context instanceof MostViewedListener) {
            listener = (MostViewedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFavFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }

        // create a Cache object
        cache = new Prefs(getContext());
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Uses two connections. The first only reads the Last-Modified header, and getLastModified
     * gives 0 when the header is absent. For example, a server time of 1000 against a stored 900
     * downloads and saves the file, while a stored 1000 skips the download. Either way the file on
     * disk is then parsed.
     */
    void loadVideos(String url) throws IOException {
        InputStream stream = null;

        try {
            URL urlObject = new URL(url);

            // first get the last modified date of the json file
            HttpURLConnection urlConnection = (HttpURLConnection) urlObject.openConnection();
            long lastModified = urlConnection.getLastModified();
            urlConnection.disconnect();


            // The comparison is strictly greater, so an unchanged server time reuses the saved
            // file.
            if (lastModified > cache.getLastDownloadedJsonTime()) {
                urlConnection = (HttpURLConnection) urlObject.openConnection();
                // Waits up to 10 s for data and up to 15 s for the connection.
                urlConnection.setReadTimeout(10000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);

                // Starts the query
                urlConnection.connect();

                // Save the downloaded json into a file
                stream = urlConnection.getInputStream();
                saveToFile(stream);

                // set the last modified time to the preferences
                cache.setLastDownloadedJsonTime(lastModified);
            }


            // Parses whatever file is present, new or old. With no file, videos keeps its previous
            // value.
            File file = new File(getContext().getFilesDir(), "mostViewed.json");

            // open the input stream
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                // parseVideos closes this stream by closing its reader.
                videos = parseVideos(inputStream);
            }

        } finally {
            // Only the download stream is closed here; the file stream is closed by parseVideos.
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Buffers the whole response in memory and then writes it at once. Opening the
     * FileOutputStream replaces any earlier contents of the file.
     */
    void saveToFile(InputStream stream) throws IOException {
        File file = new File(getContext().getFilesDir(), "mostViewed.json");
        FileOutputStream fileOutput = new FileOutputStream(file);
        try {
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int byteCount = 0;

            // read all the bytes into a buffer
            while ((byteCount = stream.read(buffer)) != -1) {
                byteOutput.write(buffer, 0, byteCount);
            }

            // write all the bytes into a file
            fileOutput.write(byteOutput.toByteArray());
        } finally {
            // The output file is closed even if reading fails; the input stream is left for the
            // caller to close.
            fileOutput.close();
        }
    }

    /**
     * Decodes the stream as UTF-8. Closing the JsonReader also closes the stream that was passed
     * in.
     */
    static List parseVideos(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        try {
            return readVideoList(reader);
        } finally {
            reader.close();
        }
    }

    /**
     * Expects a top-level JSON array: an empty array gives an empty list, and any other top-level
     * value makes beginArray throw.
     */
    static List readVideoList(JsonReader reader) throws IOException {
        List videos = new ArrayList();

        reader.beginArray();
        while (reader.hasNext()) {
            videos.add(readVideo(reader));
        }
        reader.endArray();
        return videos;
    }

    /**
     * Maps the known keys onto a new Video and skips all others. A missing key leaves that Video
     * field as it was, and a repeated key keeps its last value. For example,
     * {"title":"A","views":12,"x":1} gives title A and views 12, and skips x.
     */
    static Video readVideo(JsonReader reader) throws IOException {
        Video aVideo = new Video();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("title")) {
                aVideo.setTitle(reader.nextString());
            } else if (name.equals("url")) {
                aVideo.setUrl(reader.nextString());
            } else if (name.equals("views")) {
                aVideo.setViews(reader.nextLong());
            } else if (name.equals("uploaded")) {
                aVideo.setUploaded(reader.nextString());
            } else if (name.equals("play_time")) {
                aVideo.setPlayTime(reader.nextString());
            } else {
                reader.skipValue();
            }

        }
        reader.endObject();
        return aVideo;
    }


}
