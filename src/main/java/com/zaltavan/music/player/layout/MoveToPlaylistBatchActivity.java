/*
 * Lets the user pick a playlist to receive several tracks in one step. The caller passes a string
 * list under Constant.EXTRA_TRACK and a media type under Constant.EXTRA_TYPE. Tapping a playlist
 * row sends both, with the playlist name, to MySql.addToPlaylistBatch on a worker thread. The
 * result returns through handler to show the track count and close the screen. Playlists are
 * listed from MyProvider.PLAYLIST_URI through loader 12345, which is restarted after
 * MakePlaylistActivity returns a name that MySql.createPlaylist accepts.
 */
package com.zaltavan.music.player.layout;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.model.Constant;

import java.util.ArrayList;

public class MoveToPlaylistBatchActivity extends Activity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Request code matched in onActivityResult for the MakePlaylistActivity reply.
	 */
	protected static final int REQUEST_CREATE_PLAYLIST = 3340;
	protected CustomCursorAdapter adapter;
	/**
	 * Tied to the main thread, where the activity is created, so posted runnables may touch views
	 * and call finish.
	 */
	private Handler handler = new Handler();
	private ImageView mNew;
	private String mMediaType;
	private LinearLayout mPrompt;
	private ListView list;
	/**
	 * Track identifiers passed through to the batch insert; their count also appears in the
	 * success toast.
	 */
	private ArrayList<String> trackList;

	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		Intent i = getIntent();

		trackList = i
				.getStringArrayListExtra(Constant.EXTRA_TRACK);
		if (trackList == null) {
			finish();
		}

		// Passed to addToPlaylistBatch unchanged; getStringExtra gives null when the caller set no
		// type.
		mMediaType = i.getStringExtra(Constant.EXTRA_TYPE);

		// define layout
		setContentView(R.layout.activity_move_to_playlist);

		// ui binding
		list = (ListView) findViewById(R.id.grid);
		mPrompt = (LinearLayout) findViewById(R.id.promptSec);

		mPrompt.setBackgroundColor(MyTheme.currentColor);

		mNew = (ImageView) findViewById(R.id.newButton);
		mNew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoveToPlaylistBatchActivity.this,
						MakePlaylistActivity.class);

				startActivityForResult(intent, REQUEST_CREATE_PLAYLIST);
			}
		});

		initList();
	}

	private void initList() {

		// creates adapter with columns from provider
		String[] uiBindFrom = new String[] { "playlist_name" };

		// maps columns with fields in view
		int[] uiBindTo = new int[] { R.id.title };

		// No cursor yet; onLoadFinished swaps one in once the playlists load.
		adapter = new CustomCursorAdapter(this, R.layout.row_add_to_playlist,
				null, uiBindFrom, uiBindTo, 0);

		// register adapter with ListView
		list.setAdapter(adapter);

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The adapter item is the Cursor moved to the tapped row, so playlist_name names
				// the chosen playlist.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);

				if (cursor != null) {
					final String playlistName = cursor.getString(cursor
							.getColumnIndex("playlist_name"));
					// The batch insert runs off the UI thread; handler carries the boolean result
					// back.
					new Thread(new Runnable() {

						@Override
						public void run() {

							final boolean msg = MySql.addToPlaylistBatch(
									getApplicationContext(), trackList,
									playlistName, mMediaType);
							handler.post(new Runnable() {

								@Override
								public void run() {
									// With 3 tracks the toast reads "3 " followed by the
									// added_in_playlist_batch text. Failure shows nothing.
									if (msg)
										Toast.makeText(
												MoveToPlaylistBatchActivity.this,
												trackList.size()
														+ " "
														+ getResources()
																.getString(
																		R.string.added_in_playlist_batch),
												Toast.LENGTH_SHORT).show();
									// Closes whether or not the insert succeeded, and with no
									// result code set.
									finish();

								}
							});

						}
					}).start();

				}
			}
		});

		// Id 12345 must match the restartLoader call in onActivityResult, so a new playlist
		// refreshes this list.
		getLoaderManager().initLoader(12345, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = MyProvider.PLAYLIST_URI;
		// Null projection, selection and sort order: every row and column the provider returns for
		// the playlist URI.
		return new CursorLoader(this, uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (adapter != null && cursor != null) {
			// A null cursor is ignored, so the list keeps its current rows.
			adapter.swapCursor(cursor);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (adapter != null) {
			// Releases the cursor before the loader closes it.
			adapter.swapCursor(null);
		}
	}

	protected class CustomCursorAdapter extends SimpleCursorAdapter {

		public CustomCursorAdapter(Context context, int row, Cursor c,
				String[] uiBindFrom, int[] uiBindTo, int flags) {
			super(context, row, c, uiBindFrom, uiBindTo, flags);
			LayoutInflater.from(context).inflate(row, null);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			super.bindView(view, context, cursor);

			TextView title = (TextView) view.findViewById(R.id.title);
			// Reapplied on every bind because views are recycled, keeping titles in the theme
			// colour.
			title.setTextColor(MyTheme.currentColor);
		}
	}

	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// check that it is the create playlist request with an OK result
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CREATE_PLAYLIST) {

			// MakePlaylistActivity only replies RESULT_OK with a non-empty name under this key.
			final String name = data
					.getStringExtra(Constant.EXTRA_ALBUM_TITLE);
			final Context activity = this;
			new Thread(new Runnable() {

				@Override
				public void run() {

					final boolean result = MySql.createPlaylist(
							getApplicationContext(), name);

					handler.post(new Runnable() {

						@Override
						public void run() {
							// Success restarts the loader so the new playlist is listed; failure
							// shows a toast instead.
							if (result)
								getLoaderManager()
										.restartLoader(
												12345,
												null,
												MoveToPlaylistBatchActivity.this);
							else
								Toast.makeText(activity,
										R.string.playlist_created_fail,
										Toast.LENGTH_LONG).show();

						}
					});

				}
			}).start();

		}
	}

}
