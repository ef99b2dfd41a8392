/*
 * Wraps one MediaPlayer at a time for the playlist's selected track. playTrack either resumes the
 * open track or calls open, which releases the old player, reports the change and prepares the
 * stream asynchronously. onPrepared applies the volume, asks the listener through start whether to
 * play, and starts the once-a-second progress tick on the main looper. Completion and skips go
 * through replay, so the new selection is opened afresh. Errors stop playback and then report a
 * stream error.
 */
package com.zaltavan.music.player.player_music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.model.Track;

/**
 * Plays the playlist's selected track with a MediaPlayer and reports to one listener.
 */
public class MyPlayerEngine {

	private static final String TAG = "MyPlayerEngine";

	private MyPlaylist mPlaylist;
	private MyPlayerEngineListener mListener;
	/**
	 * Null between release and the next open.
	 */
	private MediaPlayer mMediaPlayer;
	// The track mMediaPlayer was opened with; null when none is open.
	private Track mOpenTrack;
	/**
	 * setVolume and seekTo reach the MediaPlayer only once this is true.
	 */
	private boolean mPrepared;
	/**
	 * Read from settings once, when the engine is created.
	 */
	private int mVolume = MySettings.getPlayerVolum();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Reposts itself every second until release removes it; a pause leaves it running, but it
	 * reports nothing while nothing plays. For example, 83500 ms played reports 83.
	 */
	private final Runnable mProgressRunnable = new Runnable() {
		@Override
		public void run() {
			if (isPlaying() && mListener != null) {
				mListener.onTrackProgress(mMediaPlayer.getCurrentPosition() / 1000);
			}
			mHandler.postDelayed(this, 1000);
		}
	};

	public void setListener(MyPlayerEngineListener listener) {
		mListener = listener;
	}

	public MyPlaylist getPlaylist() {
		return mPlaylist;
	}

	/**
	 * Takes a new playlist; the next playTrack opens its selected track.
	 */
	public void openPlaylist(MyPlaylist playlist) {
		mPlaylist = playlist;
	}

	public void playTrack() {
		if (mPlaylist == null) {
			return;
		}
		Track track = mPlaylist.getSelectedTrack();
		if (track == null) {
			return;
		}
		// Compared by reference, so an equal Track from a new playlist object is opened afresh.
		if (mMediaPlayer != null && track == mOpenTrack) {
			// The open track resumes once it is prepared; before that it starts when ready.
			if (mPrepared && !mMediaPlayer.isPlaying() && start()) {
				mMediaPlayer.start();
			}
			return;
		}
		open(track);
	}

	private boolean start() {
		return mListener == null || mListener.onTrackStart();
	}

	private void open(Track track) {
		// Releasing first keeps a single player alive and stops the old tick before the new player
		// exists.
		release();
		mOpenTrack = track;
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mPrepared = true;
				// Applies any volume set while the stream was preparing.
				setVolume(mVolume);
				if (start()) {
					mp.start();
					mHandler.removeCallbacks(mProgressRunnable);
					mHandler.post(mProgressRunnable);
				}
			}
		});
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				nextTrack(true);
			}
		});
		mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (mListener != null) {
					mListener.onTrackBuffering(percent);
				}
			}
		});
		// Returning true keeps MediaPlayer from also calling the completion listener, which would
		// skip to the next track.
		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				streamError();
				return true;
			}
		});
		// Reported before preparing, so the listener sees the new track even if opening fails.
		if (mListener != null) {
			mListener.onTrackChanged(track);
		}
		try {
			mMediaPlayer.setDataSource(track.getStreamUrl());
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			Log.e(TAG, "cannot open " + track.getStreamUrl(), e);
			streamError();
		}
	}

	private void streamError() {
		// stopTrack releases the player and reports a stop before the error is reported.
		stopTrack();
		if (mListener != null) {
			mListener.onTrackStreamError();
		}
	}

	private void release() {
		mHandler.removeCallbacks(mProgressRunnable);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mOpenTrack = null;
		mPrepared = false;
	}

	public void pauseTrack() {
		if (isPlaying()) {
			mMediaPlayer.pause();
			if (mListener != null) {
				mListener.onTrackPause();
			}
		}
	}

	public void stopTrack() {
		release();
		if (mListener != null) {
			mListener.onTrackStop();
		}
	}

	public boolean isPlaying() {
		return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
	}

	/**
	 * A manual skip always moves on; at a track's end (isAutoplay) single-track repeat stays on
	 * the track.
	 */
	public void nextTrack(boolean isAutoplay) {
		if (mPlaylist != null) {
			mPlaylist.selectNext(!isAutoplay);
			replay();
		}
	}

	public void prevTrack(boolean isAutoplay) {
		if (mPlaylist != null) {
			mPlaylist.selectPrev(!isAutoplay);
			replay();
		}
	}

	public void skipToTrack(int index) {
		if (mPlaylist != null) {
			mPlaylist.select(index);
			replay();
		}
	}

	// Opens the selected track again even when it is the one already open.
	private void replay() {
		release();
		playTrack();
	}

	public MyPlaylist.PlaylistPlaybackMode getPlaybackMode() {
		// Without a playlist the mode reads as NORMAL, and setPlaybackMode does nothing.
		return mPlaylist == null ? MyPlaylist.PlaylistPlaybackMode.NORMAL
				: mPlaylist.getPlaylistPlaybackMode();
	}

	public void setPlaybackMode(MyPlaylist.PlaylistPlaybackMode mode) {
		if (mPlaylist != null) {
			mPlaylist.setPlaylistPlaybackMode(mode);
		}
	}

	/**
	 * Volume from 0 to 100; kept for the tracks opened later.
	 */
	public void setVolume(int volume) {
		mVolume = volume;
		if (mMediaPlayer != null && mPrepared) {
			// Maps 0 to 100 onto MediaPlayer's 0 to 1 scale; for example, 40 gives 0.4f on both
			// channels.
			mMediaPlayer.setVolume(volume / 100f, volume / 100f);
		}
	}

	public void seekToTrack(int millis) {
		// Ignored while the stream is still preparing.
		if (mMediaPlayer != null && mPrepared) {
			mMediaPlayer.seekTo(millis);
		}
	}
}
