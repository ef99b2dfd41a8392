package com.zaltavan.music.player.download;

public interface DownloadListener {

	/**
	 * progress is a percentage from 0 to 100.
	 */
	void onProgress(int progress, String trackUrl);

	void onProgress(int downloadSize, int totalSize, String trackUrl);

	/**
	 * Called when a download ends without an error notice, including when it is cancelled.
	 */
	void onClearStuff(String trackUrl, String trackId);

	void onFailed(String trackUrl, String trackId);

}
