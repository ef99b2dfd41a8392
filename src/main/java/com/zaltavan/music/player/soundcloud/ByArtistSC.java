package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaltavan.music.player.adapter.SCBaseAdapter;
import com.zaltavan.music.player.model.Track;

/**
 * The tracks of one SoundCloud user, a page at a time; the user's id is read back through
 * getIds().
 */
public class ByArtistSC extends SCRequestsFragment<Track> {

	public static ByArtistSC newInstance(String artistId) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_ARTIST_ID", artistId);
		ByArtistSC fragment = new ByArtistSC();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getArguments().getString("EXTRA_ARTIST_ID");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		mAdapter = new SCBaseAdapter(getActivity());
		grid.setAdapter(mAdapter);
		return rootView;
	}

	@Override
	protected void clearAdapter() {
		((ArrayAdapter<Track>) mAdapter).clear();
	}
}
