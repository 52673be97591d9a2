/*
 * Carries one video's listing data plus its download state; VideoDao fills it from the favVideos
 * table and writes it back, matching rows by title.
 */
package com.zenlator.islamicvideos.a;

public class Video {
	
	private String title;
	
	private String url;
	
	/**
	 * Saved as text by VideoDao.insert and read back with Long.parseLong.
	 */
	private long views;
	
	private String uploaded;
	
	private String playTime;
	
	/**
	 * Read from column 6 by VideoDao; the database upgrade adds that column with default 0.
	 */
	private int downloaded;
	
	private long downloadId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getViews() {
		return views;
	}

	public void setViews(long views) {
		this.views = views;
	}
	
	public void setUploaded(String uploaded) {
		this.uploaded = uploaded;
	}

	public String getUploaded() {
		return uploaded;
	}
	
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getPlayTime() {
		return playTime;
	}

	public int getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}

	public long getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}
}
