package com.zaltavan.music.player.player_music;

import android.util.Log;

import com.zaltavan.music.player.model.Track;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the tracks in insertion order plus a parallel play order; selected is a position in the
 * play order, not in the track list.
 */
public class MyPlaylist implements Serializable {

	private static final String TAG = "Playlist";
	private static final long serialVersionUID = 1L;
	
	private boolean isRepeatTrack;

	/**
	 * Each entry is an index into playlist; the constructor and calculateOrder fill it with
	 * 0..size-1, so positions and indexes match.
	 */
	private ArrayList<Integer> mPlayOrder = new ArrayList<Integer>();

	private PlaylistPlaybackMode mPlaylistPlaybackMode = PlaylistPlaybackMode.NORMAL;
	protected ArrayList<Track> playlist = null;
	protected int selected = -1;

	public MyPlaylist() {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "Playlist constructor start");
		}
		playlist = new ArrayList<Track>();

		// The list is empty here, so this leaves mPlayOrder empty.
		calculateOrder(true);

		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "Playlist constructor stop");
		}
	}

	public enum PlaylistPlaybackMode {
		NORMAL, SHUFFLE, REPEAT, SHUFFLE_AND_REPEAT
	}

	/**
	 * Returns the current playback mode.
	 */
	public PlaylistPlaybackMode getPlaylistPlaybackMode() {
		return mPlaylistPlaybackMode;
	}

	/**
	 * Sets the order, via a PlaylistPlaybackMode enumeration object.
	 * 
	 * @param playbackMode
	 *            The order as a PlaylistPlaybackMode enumeration object
	 */

	public void setPlaylistPlaybackMode(PlaylistPlaybackMode playbackMode) {

		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "(Set mode) selected = " + selected);
			Log.d(TAG, "Plyback mode set on: " + playbackMode);
		}

		// compare the new playback order to the previous one. The order is
		// recalculated only when switching between a shuffled and a
		// non-shuffled mode.

		// if the old mode is NORMAL and the new one is REPEAT then don't update
		// if the old mode is SHUFFLE and the new one is SHUFFLE_AND_REPEAT, then
		// don't update
		// if the old mode is SHUFFLE_AND_REPEAT and the new one is SHUFFLE, then
		// don't update
		boolean force = false;

		// The order is rebuilt only when crossing between a shuffled and a non-shuffled mode;
		// NORMAL to REPEAT keeps the current order.
		switch (playbackMode) {
		case NORMAL:
		case REPEAT:
			if (mPlaylistPlaybackMode == PlaylistPlaybackMode.SHUFFLE
					|| mPlaylistPlaybackMode == PlaylistPlaybackMode.SHUFFLE_AND_REPEAT) {
				force = true;
			}
			break;
		case SHUFFLE:
		case SHUFFLE_AND_REPEAT:
			if (mPlaylistPlaybackMode == PlaylistPlaybackMode.NORMAL
					|| mPlaylistPlaybackMode == PlaylistPlaybackMode.REPEAT) {
				force = true;
			}
			break;
		default:
			break;
		}

		mPlaylistPlaybackMode = playbackMode;

		calculateOrder(force);
	}
	public void addTrack(Track track) {
		playlist.add(track);
		// Appends the new track's own index, so with an identity order the track also lands last
		// in play order.
		mPlayOrder.add(size() - 1);
	}

	public void addTracks(List<Track> toAddPlaylist) {
		if (toAddPlaylist != null) {
			for (Track track : toAddPlaylist) {
				addTrack(track);
			}
		}
	}

	public boolean isEmpty() {
		return playlist.size() == 0;
	}

	public void selectNext(boolean isManual) {
		if (!isEmpty()) {
			// A manual skip always advances; an automatic one stays put while single-track repeat
			// is on.
			if(isManual){
				selected++;
			}else{
				if(!isRepeatTrack){
					selected++;
				}
			}
			// Wraps past the end, e.g. selected 4 in a 5-track list becomes 0.
			selected = selected % playlist.size();
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d("TAG", "Current (next) selected = " + selected);
			}
		}
	}

	
	public void selectPrev(boolean isManual) {
		if (!isEmpty()) {

			if(isManual){
				selected--;
			}else{
				if(!isRepeatTrack){
					selected--;
				}
			}
			// wraparound
			if (selected < 0) {
				selected = playlist.size() - 1;
			}
		}

		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d("TAG", "Current (prev) selected = " + selected);
		}
	}
	public void select(int index) {
		// a track is selected only if the playlist is not empty and
		// the index lies within the playlist
		if (!isEmpty() && (index >= 0) && (index < playlist.size())) {
			// Converts a track index into its position in the play order; indexOf gives -1 if the
			// index is not in mPlayOrder.
			selected = mPlayOrder.indexOf(index);
		}
		Log.d("|||", " "+index + " "+ playlist.size()+ " "  +  selected);
	}
	public int getSelectedIndex() {
		// Resets a stale selection on an empty list and defaults to the first position when
		// nothing is selected yet.
		if (isEmpty()) {
			selected = -1;
		}
		if (selected == -1 && !isEmpty()) {
			selected = 0;
		}

		return selected;
	}
	public Track getSelectedTrack() {
		int index = getSelectedIndex();

		if (index == -1) {
			return null;
		} else {
			// Maps the play-order position back to a track index in playlist.
			index = mPlayOrder.get(index);
			if (index == -1) {
				return null;
			} else {
				return playlist.get(index);
			}
		}
	}

	/**
	 * Adds a new track to the current list.
	 * 
	 * @param entry
	 *            The track to be added
	 */
	public void addPlaylistEntry(Track entry) {
		if (entry != null) {
			playlist.add(entry);
			mPlayOrder.add(size() - 1);
		}
	}

	/**
	 * Get the number of songs in the current list
	 * 
	 * @return The number of songs
	 */
	public int size() {
		return playlist == null ? 0 : playlist.size();
	}
	/**
	 * Returns the element at the specified position in this list.
	 */
	public Track getTrack(int index) {
		return playlist.get(index);
	}

	/**
	 * Returns an array containing all of the elements in this list in the
	 * correct order.
	 */
	public Track[] getAllTracks() {
		Track[] out = new Track[playlist.size()];
		playlist.toArray(out);
		return out;
	}

	/**
	 * Get a copy of the current list of songs
	 */
	public List<Track> getPlaylistCopy() {
		return new ArrayList<Track>(playlist);
	}

	public void remove(int position) {
		if (playlist != null) {
			if (position < playlist.size() && position >= 0) {
				// Shifts the selection so it keeps pointing at the same track after removal;
				// removing the selected track moves selection to the one before it.
				if (selected >= position) {
					selected--;
				}
				playlist.remove(position);
				// Removes by position, so this matches the track removal only while the order is
				// the identity; the later entries then move down to the tracks' new indexes.
				mPlayOrder.remove(position);
				for (int i = position; i < mPlayOrder.size(); i++) {
					mPlayOrder.set(i, mPlayOrder.get(i) - 1);
				}
			}
		}
	}

	private void calculateOrder(boolean force) {

		// used to remember the currently selected song
		int position = -1;

		if (mPlayOrder.isEmpty() || force) {
			if (!mPlayOrder.isEmpty()) {
				// Reads the order entry at selected, if a track has been selected yet.
				if (selected >= 0) {
					position = mPlayOrder.get(selected);
				}
				mPlayOrder.clear();
			}

			// add a list of integers, corresponding to the length of the list
			for (int i = 0; i < size(); ++i) {
				// Rebuilds an identity order, e.g. size 3 gives [0, 1, 2]; shuffled modes produce
				// no different order here.
				mPlayOrder.add(i, i);
			}

			if (mPlaylistPlaybackMode == null) {
				mPlaylistPlaybackMode = PlaylistPlaybackMode.NORMAL;
			}

			switch (mPlaylistPlaybackMode) {
			default:
			case NORMAL:
				break;
			}
		}
	}

	public boolean isLastTrackOnList() {

		// True only when the selection is the last position; -1 on an empty list, so an empty list
		// gives false.
		if (selected == size() - 1) {
			return true;
		}
		return false;
	}

	public boolean isLastTrackOnList(boolean value) {

		if (value) {
			return true;
		}
		return false;
	}

	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		// An older serialized form may have no mPlayOrder; rebuild it from the restored tracks.
		if (mPlayOrder == null) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "mPlayOrder is NULL");
			}
			mPlayOrder = new ArrayList<Integer>();
			calculateOrder(true);
		}
	}
	public void shuffle() {
		// Shuffles the tracks themselves, not mPlayOrder, so the current selection then points at
		// whatever track moved into that position.
		Collections.shuffle(playlist);
	}
	
	public void setRepeat(boolean isRepeat) {
		isRepeatTrack = isRepeat;
	}
}
