/*
 * Fragment that shows search results of Track items for a query and genre passed as arguments, in
 * a ListView backed by SCBaseAdapter. onCreate reads the arguments, then onCreateView reuses the
 * view built by SCRequestsFragment and attaches the adapter. The constructor fixes the loading
 * options used by the base class.
 */
package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltavan.music.player.adapter.SCBaseAdapter;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;

public class SearchSC extends SCRequestsFragment<Track> {

	private ListView listView;

	private String mQuery;

	private String mGenre;

	@Override
	public String getQuery() {
		return mQuery;
	}

	public String getGenre() {
		return mGenre;
	}

	/**
	 * Presets the inherited load options: forced loading, a limit of 1000 and no pagination.
	 */
	public SearchSC() {
		isForceLoad = true;
		limit = 1000;
		isPagination = false;
	}

	public static SearchSC newInstance(String query, String genre) {
		
		Bundle bundle = new Bundle();
		bundle.putString(Constant.EXTRA_QUERY, query);
		bundle.putString(Constant.EXTRA_GENRE, genre);

		SearchSC fragment = new SearchSC();
		fragment.setArguments(bundle);
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The arguments are null unless the fragment was created through newInstance, so the
		// constructor alone fails here.
		Bundle bundle = getArguments();
		mQuery = bundle.getString(Constant.EXTRA_QUERY);
		mGenre = bundle.getString(Constant.EXTRA_GENRE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Assumes the inherited grid view is a ListView; any other view type makes this cast
		// throw.
		listView = (ListView)grid;

		mAdapter = new SCBaseAdapter(getActivity());
		listView.setAdapter(mAdapter);

		return rootView;
	}

	@Override
	protected void clearAdapter() {
	}		

}
