/*
 * Downloads a favorite video to the app's external files folder. doInBackground fetches a page
 * built from the given base URL plus the video id and scans it for the url_encoded_fmt_stream_map
 * parameter. Each entry becomes a map of its fields, and only mp4 and 3gpp formats are kept.
 * onPostExecute picks the format whose type equals the pref_videoQuality setting, or else the
 * first kept one, and queues its URL with DownloadManager. The returned id is stored so repeat
 * taps see the download as in progress.
 */
package com.zenlator.islamicvideos;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.zenlator.islamicvideos.a.Video;
import com.zenlator.islamicvideos.b.VideoDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDownloadTask extends AsyncTask {
    Context context;
    /**
     * Filled on the background thread by parseFormatList and read in onPostExecute, after
     * doInBackground has finished.
     */
    List formats = new ArrayList();
    final FavoriteAdapter host;
    Video video;

    public VideoDownloadTask(FavoriteAdapter favoriteAdapter, Context context, Video video) {
        super();
        this.host = favoriteAdapter;
        this.context = context;
        this.video = video;
    }

    /**
     * Only the first URL is used, as a prefix: with prefix P and video URL /watch?v=abc, the page
     * fetched is Pabc. The null result is passed on to chooseFormat, which does not use it.
     */
    protected String loadPage(String... urls) {
        fetchVideoPage(urls[0] + this.video.getUrl().replace("/watch?v=", ""));
        return null;
    }

    /**
     * Reads the response line by line and splits each line on &. On each line, the first parameter
     * containing the stream map name is parsed and the rest of that line is skipped. The stream is
     * closed in finally even when parsing throws.
     */
    void parseFormats(InputStream in) throws IOException {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    for (String parameter : line.split("&")) {
                        if (parameter.contains("url_encoded_fmt_stream_map")) {
                            // Entries are separated by an encoded comma, %2C, so splitting before
                            // decoding keeps each format's fields together.
                            parseFormatList(parameter.replace("url_encoded_fmt_stream_map=", "").split("%2C"));
                            break;
                        }
                    }
                } else {
                    return;
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Runs on the UI thread after the page has been parsed.
     */
    protected void chooseFormat(String result) {
        super.onPostExecute(result);
        String videoQuality = PreferenceManager.getDefaultSharedPreferences(this.context).getString("pref_videoQuality", "");
        // nothing to download when no playable format was found
        if (this.formats.isEmpty()) {
            return;
        }
        // The first kept format is the fallback. For example, with formats typed A then B and
        // preference B, the loop switches to B's URL; with preference C, the first URL stays.
        String url = ((Map) this.formats.get(0)).get("url").toString();
        for (Map map : (List<Map>) this.formats) {
            // The type must equal the preference exactly, including any codec text it carries.
            if (map.get("type").toString().equals(videoQuality)) {
                url = map.get("url").toString();
                break;
            }
        }
        startDownload(url);
    }

    protected void onProgress(Void... progress) {
        super.onProgressUpdate(progress);
    }

    void startDownload(String url) {
        // Without storage permission, only the toast at the end runs.
        if (host.hasStoragePermission()) {
            String videoID = video.getUrl().replace("/watch?v=", "");
            // This flag comes from the task's own Video object; the database row is checked next.
            if (video.getDownloaded() == 1) {
                Toast.makeText(this.context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(video.getTitle());
            request.setDescription("Downloading Video");
            request.setDestinationInExternalFilesDir(context, "Islamic Videos", videoID + ".mp4");
            VideoDao videoDao = new VideoDao(this.context);
            videoDao.open();
            // Reloads the row by URL to read its current download state.
            Video videoById = videoDao.getVideoByUrl(video.getUrl());
            videoDao.close();
            // When the database already marks the video as downloaded, the host is told favorites
            // changed and nothing is queued.
            if (videoById.getDownloaded() == 1) {
                this.host.activityListener.onFavoritesChanged();
                return;
            }
            // A non-zero id means an enqueue was already recorded, so a second tap shows the
            // downloading toast instead of queueing the video twice.
            if (videoById.getDownloadId() != 0 || videoById.getDownloaded() == 1) {
                Toast.makeText(this.context, R.string.downloading, Toast.LENGTH_SHORT).show();
                return;
            }
            // The enqueue id is stored so later calls treat the video as in progress.
            // ClearDownloadStateRunnable and DeleteDownloadRunnable reset it to 0.
            long enqueue = ((DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // Reopened here because the DAO was closed after the lookup.
            videoDao.open();
            videoDao.setDownloadId(this.video, enqueue);
            videoDao.close();
            return;
        }
        Toast.makeText(this.context, R.string.no_external_write_permision, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each entry is URL-decoded once to reveal its &-separated key=value fields, and each value is
     * decoded again. Example: an entry decoding to type=video%2Fmp4&url=U gives type video/mp4 and
     * url U, and is kept.
     */
    void parseFormatList(String[] entries) throws UnsupportedEncodingException {
        for (String entry : entries) {
            HashMap format = new HashMap();
            String[] pairs = URLDecoder.decode(entry, "UTF-8").split("&");
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=");
                // A key with an empty value, or with no '=', is left out.
                if (pair.length > 1) {
                    format.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
                }
            }
            // Entries with no type, or with a type other than mp4 or 3gpp, are dropped, so
            // chooseFormat sees only these two containers.
            if (format.get("type") != null && (format.get("type").toString().contains("video/mp4") || format.get("type").toString().contains("video/3gpp"))) {
                this.formats.add(format);
            }
        }
    }

    /**
     * IO errors are printed and leave formats empty, so chooseFormat returns without downloading.
     */
    void fetchVideoPage(String url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            parseFormats(urlConnection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPage((String [])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        chooseFormat((String)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] progress) {
        onProgress((Void[])progress);
    }
}
