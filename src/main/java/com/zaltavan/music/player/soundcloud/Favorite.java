/*
 * Shows favorite tracks from the favorites provider: either all of them ordered by position, or
 * only those whose playlist_name matches the name in the arguments, ordered by position_playlist.
 * A tap normally builds a Track from every row and starts the player at the tapped position. After
 * startDrag, taps go to drag instead: the first picks a row, the second gives its target place.
 * The new id order is then written through MySql, and taps go back to playing.
 */
package com.zaltavan.music.player.soundcloud;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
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
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.DragModel;
import com.zaltavan.music.player.model.Track;

import java.util.ArrayList;
import java.util.LinkedList;

public class Favorite extends DBFragment {

	/**
	 * Hash of a fixed string, so every instance restarts the same loader id.
	 */
	protected static int LOADER_ID = "Favorite".hashCode();

	protected AbsListView grid;

	protected ArrayList<Track> listTracks;
	private String mPlaylistId;
	private String mPlaylistName;
	/**
	 * Non-null only between startDrag and the second tap of a move. Its presence is what diverts
	 * taps away from playback.
	 */
	private DragModel mDrag;
	
	/**
	 * Both values go into the arguments Bundle and onCreate reads them back. Queries filter and
	 * sort by the name, not the id.
	 */
	public static Favorite createInstance(String playlistId, String playlistName) {
		Favorite frag = new Favorite();

		Bundle args = new Bundle();
		args.putString(Constant.EXTRA_PLAYLIST_ID, playlistId);
		args.putString(Constant.EXTRA_PLAYLIST_NAME, playlistName);

		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arg = getArguments();

		if (arg != null) {

			mPlaylistId = arg.getString(Constant.EXTRA_PLAYLIST_ID);
			mPlaylistName = arg.getString(Constant.EXTRA_PLAYLIST_NAME);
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

		mAdapter = new FavoriteAdapter(getActivity(), uiBindFrom, uiBindTo, true,
				 false, mPlaylistName, grid);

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

		getActivity().getLoaderManager().restartLoader(LOADER_ID, null, this);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);

				// A move in progress takes the tap, so no playback starts until drag completes and
				// clears mDrag.
				if (mDrag != null) {
					drag(cursor, view, position);
					return;
				}

				ArrayList<Track> tracks = getTracks(cursor);

				runPlayer(tracks, position);
			}
		});
	}


	/**
	 * Starts a move: the next row tapped is taken, the one after it names its new place.
	 */
	public void startDrag() {
		mDrag = new DragModel();
		mDrag.oldPosion = -1;
	}

	/**
	 * Takes the tapped row, or puts the taken row at the tapped place and stores the new order of
	 * the rows' ids.
	 */
	private void drag(Cursor cursor, View row, int position) {
		// An oldPosion below zero, as startDrag sets it, means no row has been taken yet. The
		// cursor here points at the tapped row, so its _ID is that row's id.
		if (mDrag.oldPosion < 0) {
			mDrag.oldPosion = position;
			mDrag.id = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
			row.setActivated(true);
			return;
		}
		mDrag.newPosition = position;
		LinkedList<String> ids = new LinkedList<String>();
		// Collects every row's _ID in display order, which also moves the cursor off the tapped
		// row.
		if (cursor.moveToFirst()) {
			do {
				ids.add(cursor.getString(cursor.getColumnIndex(BaseColumns._ID)));
			} while (cursor.moveToNext());
		}
		// remove(int) removes by index, then the taken id is inserted at the new index. For ids
		// [a, b, c, d] with old 0 and new 2, removing gives [b, c, d] and inserting gives [b, c,
		// a, d].
		ids.remove(mDrag.oldPosion);
		ids.add(mDrag.newPosition, mDrag.id);
		// Stores the order under the playlist name. Clearing mDrag afterwards ends the move, so
		// the next tap plays again.
		MySql.setNewPosition(getActivity(), ids, mPlaylistName);
		mDrag = null;
	}

	/**
	 * Unlike the download list, this leaves the downloaded flag unset. Walks the cursor from the
	 * first row to past its last, so list indexes follow row positions.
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
					track.setAlbumId(albumId);
					track.setArtistId(artistId);
					track.setName(trackName);
					track.setAlbumName(albumName);
					track.setArtworkUrl(artwork);
					track.setArtistName(artistName);
					track.setStreamUrl(stream);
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
	 * With a playlist name, the name match is joined with playlist_name = ? and the sort switches
	 * to position_playlist, matching getCursorLoader's order.
	 */
	Cursor getNames(String partialName) {

		String selection = "track_name LIKE ?";
		String[] arg = new String[] { "%" + partialName + "%" };

		if (!TextUtils.isEmpty(mPlaylistName)) {// Filter
			selection += " AND playlist_name = ?";
			arg = new String[] { "%" + partialName + "%" ,mPlaylistName};
		}

		return getActivity()
				.getContentResolver()
				.query(MyProvider.FAVORITE_URI,
						null, selection, arg, TextUtils.isEmpty(mPlaylistName) ? "position" : "position_playlist");
	}

	/**
	 * Without a playlist name, all favorites come back ordered by position.
	 */
	@Override
	protected Loader<Cursor> getCursorLoader(int id, Bundle args) {
		String sort = "position";
		String selection = null;
		String[] arg = null;

		if (!TextUtils.isEmpty(mPlaylistName)) {// Filter
			sort = "position_playlist";
			selection = "playlist_name = ?";
			arg = new String[] { mPlaylistName };
		}

		CursorLoader csl = new CursorLoader(getActivity(),
				MyProvider.FAVORITE_URI, null, selection, arg, sort);


		return csl;
	}
	public String getPlaylistName() {
		return mPlaylistName;
	}
}
