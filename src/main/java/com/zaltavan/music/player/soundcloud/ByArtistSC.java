package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;

import com.zaltavan.music.player.model.Constant;

/**
 * The tracks of one SoundCloud user, a page at a time; the user's id is read back through
 * getIds().
 */
public class ByArtistSC extends SongsSC {

	/**
	 * Fragment arguments are restored after recreation, so the artist id survives it.
	 */
	public static ByArtistSC newInstance(String artistId) {
		Bundle bundle = new Bundle();
		bundle.putString(Constant.EXTRA_ARTIST_ID, artistId);
		ByArtistSC fragment = new ByArtistSC();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read on every create, recreation included.
		id = getArguments().getString(Constant.EXTRA_ARTIST_ID);
	}
}
