/*
 * Reads and writes saved favorite videos in the favVideos table of the database from
 * DatabaseHelper. open must be called before any query, since database stays null until then, and
 * close closes the helper. Rows are matched by title, stored with each apostrophe turned into a
 * backtick and turned back on read. Readers fetch columns by position, taking 1 to 7 as title,
 * url, views, uploaded, play_time, downloaded and downloadId.
 */
package com.zenlator.islamicvideos.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenlator.islamicvideos.a.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoDao {
	
	private SQLiteDatabase database;
	
	private DatabaseHelper helper;
	
	private static String tableName = "favVideos";

	public VideoDao(Context context) {		
		helper = new DatabaseHelper(context);
	}
	
	public void open() {
		database = helper.getWritableDatabase();
	}
	
	// Titles are stored with apostrophes replaced by backticks
	public boolean isVideoSaved(Video video) {
		// The query compares against the escaped form, so "Qur'an" is looked up as "Qur`an";
		// finding any row means saved.
		Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE title = '" + video.getTitle().replace("'", "`") + "'", null);
		
		boolean saved = cursor.moveToFirst();
		cursor.close();
		
		return saved;
	}
	
	public void close() {
		helper.close();
	}
	
	public boolean insert(Video video) {
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("title", video.getTitle().replace("'", "`"));
		
		contentValues.put("url", video.getUrl());
		
		contentValues.put("views", String.valueOf(video.getViews()));
		
		contentValues.put("uploaded", video.getUploaded());
		
		contentValues.put("play_time", video.getPlayTime());		
		
		long result = database.insert(tableName, null, contentValues);
		
		// SQLiteDatabase.insert returns -1 on failure, so any positive row id counts as success.
		return result > 0 ? true : false;
	}
	
	public boolean delete(Video video) {
		// Returns true if any row with that escaped title was removed.
		int total = database.delete(tableName, "title = '" + video.getTitle().replace("'", "`") + "'", null);
		
		return total > 0 ? true : false;
	}
	
	public List<Video> getAllVideos() {
		List<Video> videos = new ArrayList<Video>();
		
		Cursor cursor = database.rawQuery("SELECT * FROM " + tableName, null);
		
		// downloadId is not read here, so listed videos keep 0.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			Video video = new Video();
			
			video.setTitle(cursor.getString(1).replace("`", "'"));
			
			video.setUrl(cursor.getString(2));
			
			// views was saved as text by insert, so it is parsed back to a long.
			video.setViews(Long.parseLong(cursor.getString(3)));
			
			video.setUploaded(cursor.getString(4));
			
			video.setPlayTime(cursor.getString(5));
			
			video.setDownloaded(cursor.getInt(6));
			
			videos.add(video);
		}
		cursor.close();
		
		return videos;
	}
	
	public Video getVideoByUrl(String url) {
		Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE url = ?", new String[] { String.valueOf(url) });
		
		// With no matching url the returned Video is empty, with null strings and zero numbers,
		// but never null itself.
		Video video = new Video();
		
		if (cursor.moveToFirst()) {
			video.setTitle(cursor.getString(1).replace("`", "'"));
			
			video.setUrl(cursor.getString(2));
			
			video.setViews(Long.parseLong(cursor.getString(3)));
			
			video.setUploaded(cursor.getString(4));
			
			video.setPlayTime(cursor.getString(5));
			
			video.setDownloaded(cursor.getInt(6));
			
			video.setDownloadId(cursor.getLong(7));
		}
		cursor.close();
		
		return video;
	}
	
	public Video getVideoByDownloadId(long id) {
		Video video = new Video();
		
		Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE downloadId = " + id, null);
		
		// If several rows share the id, the last one's fields win; with none, an empty Video comes
		// back. downloadId itself is not copied in.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			video.setTitle(cursor.getString(1).replace("`", "'"));
			
			video.setUrl(cursor.getString(2));
			
			video.setViews(Long.parseLong(cursor.getString(3)));
			
			video.setUploaded(cursor.getString(4));
			
			video.setPlayTime(cursor.getString(5));
			
			video.setDownloaded(cursor.getInt(6));
		}
		cursor.close();
		
		return video;
	}
	
	public boolean setDownloaded(Video video, int downloaded) {
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("downloaded", downloaded);
		 
        // Matches on the escaped title as insert stored it; the result is true when at least one
        // row changed.
        int updated = database.update(tableName, contentValues, "title = '" + video.getTitle().replace("'", "`") + "'", null);
        
        return updated > 0 ? true : false;
	}
	
	public boolean setDownloadId(Video video, long id) {
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("downloadId", id);
		 
        int updated = database.update(tableName, contentValues, "title = '" + video.getTitle().replace("'", "`") + "'", null);
        
        return updated > 0 ? true : false;
	}

}
