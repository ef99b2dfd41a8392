/*
 * Records which track IDs have a download queued or running, in a concurrent map of download
 * states, and starts DownloadService for each new one. The instance is created by createInstance,
 * which publishes it for getInstance; until then getInstance returns null. The service calls
 * updateTrackState or remove when a download ends, which frees the ID for another request.
 */
package com.zaltavan.music.player.download;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.model.DownloadState;
import com.zaltavan.music.player.model.Track;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

	private static final String TAG = DownloadManager.class.getSimpleName();
	private ConcurrentHashMap<String, DownloadState> downloadMap;
	private final Context ctx;

	private static volatile DownloadManager instance;

	public static DownloadManager getInstance() {
		return instance;
	}

	private DownloadManager(Application app) {
		instance = this;
		this.ctx = app.getApplicationContext();
		downloadMap = new ConcurrentHashMap<String, DownloadState>();
		Log.d(TAG, "DownloadManager create");
	}

	/**
	 * A track already in the map only gets a toast; otherwise it is marked LOADING before the
	 * service is started.
	 */
	public void proccess(final Track track) {
		if (isFound(track)) {
			Toast.makeText(ctx, R.string.downloading_in_progress,
					Toast.LENGTH_SHORT).show();
		} else {

			Log.i("proccess", track.getStreamUrl());
			String trackId = track.getId();
			downloadMap.putIfAbsent(trackId, DownloadState.LOADING);

			Log.i(TAG, "DownloadManager proccess: id " + trackId + " url"
					+ track.getId());

			Intent intent = new Intent(ctx, DownloadService.class);
			// The cast selects the Parcelable overload; the service reads the track back with
			// getParcelableExtra under TRACK.
			intent.putExtra(DownloadService.TRACK, (Parcelable) track);
			intent.setAction(DownloadService.ACTION_DOWNLOAD);
			ctx.startService(intent);
		}
	}

	public boolean isFound(Track track) {
		return downloadMap.containsKey(track.getId());
	}

	public static void createInstance(Application app) {
		new DownloadManager(app);
	}

	/**
	 * A state already present is not overwritten.
	 */
	public void addToDownloadMap(String trackId, DownloadState state) {
		downloadMap.putIfAbsent(trackId, state);
	}

	public DownloadState getFromDownloadMap(String trackId) {
		// Appending "" turns a null ID into the string "null", since ConcurrentHashMap rejects
		// null keys.
		return downloadMap.get(trackId + "");
	}

	public DownloadState remove(String trackId) {
		return downloadMap.remove(trackId);
	}

	/**
	 * Example: 2 gives FINISHED, while 0, 4 or any value outside 1 to 3 gives NOT_START.
	 */
	public DownloadState getState(int state) {
		DownloadState s = DownloadState.NOT_START;
		switch (state) {
		case 1:
			s = DownloadState.LOADING;
			break;
		case 2:
			s = DownloadState.FINISHED;
			break;
		case 3:
			s = DownloadState.FAIL;
			break;
		}
		return s;
	}

	/**
	 * Drop the track from the in-progress download map
	 * 
	 * @param isSuccess
	 */
	public void updateTrackState(Track track, boolean isSuccess) {
		// The entry is removed whatever isSuccess is, so the same track can be requested again.
		downloadMap.remove(track.getId());
	}

	/**
	 * Get Current Download state from downloadMap
	 * 
	 * @param trackId
	 * @return
	 */
	public DownloadState getTrackState(String trackId) {
		DownloadState ds = downloadMap.get(trackId + "");
		// A missing entry reads as NOT_START rather than null.
		return ds == null?DownloadState.NOT_START:ds;
	}

	public boolean isLoading(Track track) {
		DownloadState item = downloadMap.get(track.getId());
		return item != null && item == DownloadState.LOADING;
	}
}
