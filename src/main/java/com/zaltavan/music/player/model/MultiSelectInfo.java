/*
 * Holds what a multi-select action works on: a playlist name, a favorite flag, the media type and
 * a map of selected ids. It is a plain holder whose getters and setters store and return
 * references as given, so a caller that changes the map it passed in or got back changes this
 * object too.
 */
package com.zaltavan.music.player.model;

import java.util.HashMap;

public class MultiSelectInfo {

	private String mPlaylistName;
	private boolean mIsFavorite;
	/**
	 * Selected items keyed by id; a HashMap keeps one entry per key, so selecting an id twice
	 * leaves a single entry.
	 */
	private HashMap<String, String> mSelectedIds;
	private MediaType mMediaType;

	public String getmPlaylistName() {
		return mPlaylistName;
	}

	public void setmPlaylistName(String mPlaylistName) {
		this.mPlaylistName = mPlaylistName;
	}

	public boolean ismIsFavorite() {
		return mIsFavorite;
	}

	public void setmIsFavorite(boolean mIsFavorite) {
		this.mIsFavorite = mIsFavorite;
	}

	public HashMap<String, String> getmSelectedIds() {
		return mSelectedIds;
	}

	public void setmSelectedIds(HashMap<String, String> mSelectedIds) {
		this.mSelectedIds = mSelectedIds;
	}

	public MediaType getmMediaType() {
		return mMediaType;
	}

	public void setmMediaType(MediaType mMediaType) {
		this.mMediaType = mMediaType;
	}

	@Override
	public String toString() {
		// Builds its text from mMediaType.name() and mSelectedIds.toString(), so both must be set
		// before this is called.
		return "MultiSelectInfo [mMediaType=" + mMediaType.name()
				+ "mPlaylistName=" + mPlaylistName + ", mIsFavorite="
				+ mIsFavorite + ", mSelectedIds=" + mSelectedIds.toString()
				+ "]";
	}

}
