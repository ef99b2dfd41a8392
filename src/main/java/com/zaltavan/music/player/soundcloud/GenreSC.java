package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;

/**
 * The tracks of one genre, a page at a time.
 */
public class GenreSC extends SongsSC {

	private String mGenre;

	public static GenreSC newInstance(String genre) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_GENRE", genre);
		GenreSC fragment = new GenreSC();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGenre = getArguments().getString("EXTRA_GENRE");
	}

	public String getGenre() {
		return mGenre;
	}
}
