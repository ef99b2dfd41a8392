/*
 * Reads its genre from the arguments set by newInstance and exposes it through getGenre.
 */
package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;

import com.zaltavan.music.player.model.Constant;

/**
 * The tracks of one genre, a page at a time.
 */
public class GenreSC extends SongsSC {

	private String mGenre;

	public static GenreSC newInstance(String genre) {
		Bundle bundle = new Bundle();
		bundle.putString(Constant.EXTRA_GENRE, genre);
		GenreSC fragment = new GenreSC();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs newInstance, since a fragment built directly has no arguments; getGenre returns
		// null before onCreate.
		mGenre = getArguments().getString(Constant.EXTRA_GENRE);
	}

	public String getGenre() {
		return mGenre;
	}
}
