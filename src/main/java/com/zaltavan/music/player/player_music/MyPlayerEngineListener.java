package com.zaltavan.music.player.player_music;

import com.zaltavan.music.player.model.Track;

/**
 * What the engine reports while it plays; progress is in seconds.
 */
public interface MyPlayerEngineListener {

	/**
	 * Percent of the stream buffered, from 0 to 100.
	 */
	void onTrackBuffering(int percent);

	/**
	 * Called before the track is prepared or started.
	 */
	void onTrackChanged(Track track);

	void onTrackProgress(int seconds);

	void onTrackStop();

	/**
	 * Returning false keeps the track from starting.
	 */
	boolean onTrackStart();

	void onTrackPause();

	void onTrackStreamError();
}
