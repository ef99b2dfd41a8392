package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaltavan.music.player.adapter.SCBaseAdapter;
import com.zaltavan.music.player.model.Track;

/**
 * The tracks of one genre, a page at a time.
 */
public class GenreSC extends SCRequestsFragment<Track> {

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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		mAdapter = new SCBaseAdapter(getActivity());
		grid.setAdapter(mAdapter);
		return rootView;
	}

	public String getGenre() {
		return mGenre;
	}

	@Override
	protected void clearAdapter() {
		((ArrayAdapter<Track>) mAdapter).clear();
	}
}
