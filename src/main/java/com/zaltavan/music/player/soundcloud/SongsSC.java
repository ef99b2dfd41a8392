package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaltavan.music.player.adapter.SCBaseAdapter;
import com.zaltavan.music.player.model.Track;

/**
 * SoundCloud's tracks in the order chosen on MainSC, a page at a time; GenreSC and ByArtistSC
 * list theirs in the same rows.
 */
public class SongsSC extends SCRequestsFragment<Track> {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// A new adapter on every view creation, so a recreated view starts with no rows.
		mAdapter = new SCBaseAdapter(getActivity());
		grid.setAdapter(mAdapter);
		return rootView;
	}

	/**
	 * The cast holds because onCreateView sets an SCBaseAdapter.
	 */
	@Override
	protected void clearAdapter() {
		((ArrayAdapter<Track>) mAdapter).clear();
	}
}
