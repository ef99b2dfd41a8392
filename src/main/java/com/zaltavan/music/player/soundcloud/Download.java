/*
 * Lists downloaded tracks from the download provider, newest first by date_added, optionally
 * limited to a genre passed in the fragment arguments. onCreateView wires up the adapter, a name
 * filter that re-queries the provider, and a loader restart. A tap turns every row of the
 * adapter's cursor into a Track and hands that list, with the tapped position, to the player. An
 * empty genre or "---" means no genre filter.
 */
package com.zaltavan.music.player.soundcloud;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.adapter.FavoriteAdapter;
import com.zaltavan.music.player.base.DBFragment;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;

import java.util.ArrayList;

public class Download extends DBFragment {

	/**
	 * Derived from a fixed string's hash, so every Download instance uses the same loader id under
	 * the activity's LoaderManager, and restarting it replaces the earlier loader.
	 */
	protected static int LOADER_ID = "Download".hashCode();

	protected AbsListView grid;

	protected ArrayList<Track> listTracks;
	private String mGenre;
	
	/**
	 * Stores the genre in the arguments Bundle, where onCreate reads it back. Arguments survive
	 * the system recreating the fragment.
	 */
	public static Download createInstance(String genre) {
		Download frag = new Download();

		Bundle args = new Bundle();
		args.putString(Constant.EXTRA_GENRE, genre);

		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arg = getArguments();

		if (arg != null) {

			mGenre = arg.getString(Constant.EXTRA_GENRE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container,
				false);

		grid = (AbsListView) rootView.findViewById(R.id.grid);

		initList();

		return rootView;
	}

	protected void initList() {

		String[] uiBindFrom = { "track_name", "genre",
				"artist_name" };
		int[] uiBindTo = { R.id.title, R.id.desc, R.id.desc2 };

		mAdapter = new FavoriteAdapter(getActivity(), uiBindFrom, uiBindTo,
				false, true, "", grid);

		// when the view will be asked to query for the description, use
		// this one as the query provider
		mAdapter.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence constraint) {
				String partialItemName = null;

				if (constraint != null) {
					partialItemName = constraint.toString();
				}

				return getNames(partialItemName);
			}

		});

		grid.setAdapter(mAdapter);
		grid.setTextFilterEnabled(true);

		// restartLoader drops any loader with this id and runs a fresh query each time the view is
		// built, so the current genre takes effect.
		getActivity().getLoaderManager().restartLoader(LOADER_ID, null, this);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is the adapter's cursor over the whole result set. getTracks walks it
				// from the first row, so each track's list index equals its row position and the
				// tapped track sits at position.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);

				ArrayList<Track> tracks = getTracks(cursor);

				runPlayer(tracks, position);
			}
		});
	}



	/**
	 * Marks every track as downloaded and also keeps the list in listTracks. A null or empty
	 * cursor gives an empty list, and a non-empty one is left past its last row.
	 */
	protected ArrayList<Track> getTracks(Cursor cursor) {

		ArrayList<Track> list = new ArrayList<Track>();

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					Track track = new Track();

					String trackId = cursor.getString(cursor
							.getColumnIndex("track_id"));

					String trackName = cursor.getString(cursor
							.getColumnIndex("track_name"));

					String albumName = cursor.getString(cursor
							.getColumnIndex("album_name"));

					String artistName = cursor.getString(cursor
							.getColumnIndex("artist_name"));

					String albumId = cursor.getString(cursor
							.getColumnIndex("album_id"));

					String artistId = cursor.getString(cursor
							.getColumnIndex("artist_id"));

					String stream = cursor.getString(cursor
							.getColumnIndex("stream"));

					String genre = cursor.getString(cursor
							.getColumnIndex("genre"));

					String artwork = cursor.getString(cursor
							.getColumnIndex("artwork"));

					String duration = cursor.getString(cursor
							.getColumnIndex("track_duration"));
					
					String type = cursor.getString(cursor
							.getColumnIndex("type"));

					track.setId(trackId);
					track.setIsDownloaded(true);
					track.setAlbumId(albumId);
					track.setArtistId(artistId);
					track.setName(trackName);
					track.setAlbumName(albumName);
					track.setArtworkUrl(artwork);
					track.setArtistName(artistName);
					track.setDuration(duration);
					track.setStreamUrl(stream);
					track.setType(type);
					track.setArtworkUrl(artwork);
					track.setGenre(genre);

					list.add(track);
				} while (cursor.moveToNext());
			}
		}
		listTracks = list;
		return list;
	}
	
	/**
	 * Runs on the caller's thread and returns the cursor for the adapter's filter. With
	 * partialName "ro", the argument is "%ro%", which matches any track name containing "ro".
	 */
	Cursor getNames(String partialName) {

		String selection = "track_name LIKE ?";
		String[] arg = new String[] { "%" + partialName + "%" };

		// Within a genre the name filter is also limited to it, as the list is.
		if (!TextUtils.isEmpty(mGenre) && !mGenre.equalsIgnoreCase("---")) {
			selection += " AND genre = ?";
			arg = new String[] { "%" + partialName + "%", mGenre };
		}

		return getActivity()
				.getContentResolver()
				.query(MyProvider.DOWNLOAD_URI,
						null, selection, arg, "date_added DESC");
	}

	/**
	 * Uses the same table and sort as getNames but with no name match. For all genres, selection
	 * and args stay null, giving every downloaded row.
	 */
	@Override
	protected Loader<Cursor> getCursorLoader(int id, Bundle args) {
		String sort = "date_added DESC";
		String selection = null;
		String[] arg = null;

		if (!TextUtils.isEmpty(mGenre) && !mGenre.equalsIgnoreCase("---")) {// Filter
			selection = "genre = ?";
			arg = new String[] { mGenre };
		}

		CursorLoader csl = new CursorLoader(getActivity(),
				MyProvider.DOWNLOAD_URI, null, selection, arg, sort);

		return csl;
	}
}
