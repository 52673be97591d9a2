/*
 * Loads the most viewed list for a MostViewedFragment off the UI thread, then installs it.
 * doInBackground reads the cached mostViewed.json from the app's files directory if it exists.
 * Otherwise it calls the fragment's loadVideos with the first URL to download and parse the list.
 * Either way the list lands in fragment.videos, and onPostExecute, on the UI thread, wraps it in a
 * new MostViewedAdapter set on the fragment's RecyclerView.
 */
package com.zenlator.islamicvideos;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class LoadVideosTask extends AsyncTask {
    final MostViewedFragment fragment;

    LoadVideosTask(MostViewedFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchVideos(String... urls) {
        try {
            // open the file if it exists
            File file = new File(fragment.getContext().getFilesDir(), "mostViewed.json");

            // Once the file exists, this path uses the cached copy as it is and never asks the
            // server for a newer one.
            if (file.exists()) { // file exists, parse the cached copy
                FileInputStream inputStream = new FileInputStream(file);
                fragment.videos = fragment.parseVideos(inputStream);
            } else { //file doesn't exist, load data from the url
                fragment.loadVideos(urls[0]);
            }

        } catch (IOException e) {
            // An IOException is only printed; fragment.videos keeps its earlier value, such as the
            // empty list from onCreateView, and the adapter is still built from it.
            e.printStackTrace();
        }

        return "Completed.";
    }

    protected void updateAdapter(String output) {
        Log.i("JSON Async Task ", output);

        fragment.adapter = new MostViewedAdapter(fragment.videos, fragment.listener, fragment.getContext());
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // The cast works because the fragment calls execute with a String[], which becomes the
        // varargs array itself.
        return fetchVideos((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateAdapter((String) result);
    }
}
