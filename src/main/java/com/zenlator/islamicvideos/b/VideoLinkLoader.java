/*
 * Fetches a web page in the background, pulls video stream entries out of its
 * url_encoded_fmt_stream_map parameter and plays one in the given VideoView. onPreExecute shows a
 * progress dialog; doInBackground passes the first argument as the page URL to downloadPage, which
 * feeds the response through parseStream and parseStreamMap to fill streams. On the UI thread,
 * showVideo picks a stream by the quality preference, sets it on the view and hands off to
 * VideoPreparedListener, which starts playback once the media is prepared.
 */
package com.zenlator.islamicvideos.b;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;
import android.widget.VideoView;

import com.zenlator.islamicvideos.R;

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

public class VideoLinkLoader extends AsyncTask {
	
	VideoView videoView;
	
	Context context;
	
	/**
	 * Each element is a Map of decoded key/value pairs for one mp4 or 3gpp stream.
	 */
	List streams = new ArrayList();
	
	ProgressDialog progressDialog;
	
	public VideoLinkLoader(VideoView vv, Context context) {
		videoView = vv;
		
		this.context = context;
	}
	
	protected String runInBackground(String... params) {
		downloadPage(params[0]);
		
		return null;
	}

	// Looks for the stream map parameter in the downloaded page
	void parseStream(InputStream input) throws IOException {
		try {			
			BufferedReader bufferedReader = new BufferedReader (new InputStreamReader (input));			
			String data;
			
			while((data = bufferedReader.readLine()) != null) {
				String[] datas = data.split("&");
				
				for (String s : datas) {
					if (s.contains("url_encoded_fmt_stream_map")) {
						// %2C is an encoded comma, so each piece is one stream's entry; break
						// leaves only this line's loop, and later lines are still scanned.
						parseStreamMap(s.replace("url_encoded_fmt_stream_map=", "").split("%2C"));
						
						break;				
					}
				}
			}
		} finally {
			input.close(); 
		}
	}
	
	protected void showVideo(String result) {
		super.onPostExecute(result);
		
		String quality = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_videoQuality", "");
		
		if (streams.size() != 0) {
			// Defaults to the first stream, then takes the first whose type equals the preference
			// exactly; with the default empty preference nothing matches and the first stays.
			String url = ((Map)streams.get(0)).get("url").toString();
			
			for (Object map : streams) {
				if (((Map<String,String>)map).get("type").toString().equals(quality)) {
					url = ((Map<String,String>)map).get("url").toString();
					
					break;
				}
			}
			
			Uri uri = Uri.parse(url);
			
			videoView.setVideoURI(uri);
			videoView.setOnPreparedListener(new VideoPreparedListener(this));
		} else {
			Toast.makeText(context, R.string.video_link_not_working, Toast.LENGTH_SHORT).show();
		}
		
		progressDialog.dismiss();
	}
	
	protected void handleProgress(Void... values) {
		super.onProgressUpdate(values);
    }
	
	void downloadPage(String url) {
		try {
			URL u = new URL(url);
			
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			
			// Reads time out after 10 s and connecting after 15 s; an IOException is only printed,
			// and if no stream was parsed showVideo shows the not-working toast.
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();
			
			InputStream stream = conn.getInputStream();
			
			parseStream(stream);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	// Keeps only the mp4 and 3gpp streams
	void parseStreamMap(String[] maps) throws UnsupportedEncodingException {
		for (String map : maps) {
			Map<String, String> streamMap = new HashMap<String, String>();
			
			// Each entry is decoded as a whole before splitting and each value is decoded again,
			// so values encoded twice come out plain.
			String[] pairs = URLDecoder.decode(map, "UTF-8").split("&");
			
			for (int x = 0; x < pairs.length; ++x) {
				String[] pair = pairs[x].split("=");
				
				// A key with an empty value, or with no '=', is left out.
				if (pair.length > 1) {
					streamMap.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
				}
			}

			// Example: "type=video/mp4; codecs=x" splits at '=' into the value "video/mp4;
			// codecs", which still contains video/mp4 and is kept.
			if (streamMap.get("type") != null && ((streamMap.get("type").toString().contains("video/mp4")) || (streamMap.get("type").toString().contains("video/3gpp")))) {
				streams.add(streamMap);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// runInBackground always returns null, so showVideo receives null.
		return runInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showVideo((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		progressDialog = ProgressDialog.show(context, "", "Loading. Please wait...", true);
	}

	@Override
	protected void onProgressUpdate(Object[] paramArrayOfProgress) {
		handleProgress((Void[])paramArrayOfProgress);
	}
}
