/*
 * Callbacks that a download reports through: percent or byte progress, success cleanup and
 * failure, each with the track's name.
 */
package com.zaltavan.music.player.download;

public interface DownloadListener {

	void onProgress(int progress, String trackName);

	void onProgress(int downloadSize, int totalSize, String trackName);

	void onClearStuff(String trackName, String trackId);

	void onFailed(String trackName, String trackId);

}
