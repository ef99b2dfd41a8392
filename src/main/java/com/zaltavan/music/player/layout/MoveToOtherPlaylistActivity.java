/*
 * Lets the user pick a playlist to move one track into. The track arrives as a Parcelable under
 * Constant.EXTRA_TRACK; without it the screen closes at once. Playlists come from
 * MyProvider.PLAYLIST_URI through a CursorLoader into the list. Tapping a row runs
 * MySql.moveToPlaylist on a worker thread and posts the outcome back through handler, which sets
 * RESULT_OK or RESULT_CANCELED and then finishes. The new-playlist button opens
 * MakePlaylistActivity, and a successful creation reloads the list by restarting loader 12345.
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
import android.widget.Button;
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
import com.zaltavan.music.player.model.Track;

public class MoveToOtherPlaylistActivity extends Activity implements
		LoaderManager.LoaderCallbacks<Cursor>, OnClickListener {

	/**
	 * Request code matched in onActivityResult to recognise the reply from MakePlaylistActivity.
	 */
	protected static final int REQUEST_CREATE_PLAYLIST = 3340;
	protected CustomCursorAdapter adapter;
	/**
	 * Created along with the activity on the main thread, so runnables posted from worker threads
	 * run on the UI thread, where toasts, setResult and finish belong.
	 */
	private Handler handler = new Handler();
	private ImageView mNew;
	private String mMediaType;
	private LinearLayout mPrompt;
	private ListView list;
	private Track track;

	protected void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView, or the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		Intent i = getIntent();

		track = i.getParcelableExtra(Constant.EXTRA_TRACK);
		if (track == null) {
			finish();
			// The return stops onCreate, so no later step touches the null track.
			return;
		}
		mMediaType = track.getType();

		// define layout
		setContentView(R.layout.activity_move_to_other_playlist);

		// ui binding
		list = (ListView) findViewById(R.id.grid);
		mPrompt = (LinearLayout) findViewById(R.id.promptSec);
		Button cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);

		mPrompt.setBackgroundColor(MyTheme.currentColor);

		mNew = (ImageView) findViewById(R.id.newButton);
		mNew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoveToOtherPlaylistActivity.this,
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

		// The adapter starts with no cursor; onLoadFinished supplies one once the loader delivers
		// the playlists.
		adapter = new CustomCursorAdapter(this, R.layout.row_add_to_playlist,
				null, uiBindFrom, uiBindTo, 0);

		// register adapter with ListView
		list.setAdapter(adapter);

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A cursor adapter's item is its Cursor moved to that row, so reading
				// playlist_name here gives the tapped playlist.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);

				if (cursor != null) {
					String playlistName = cursor.getString(cursor
							.getColumnIndex("playlist_name"));
					addToPlaylist(playlistName);

				}
			}
		});

		// Loader id 12345 must match the restartLoader call in onActivityResult; otherwise a newly
		// created playlist would not show up.
		getLoaderManager().initLoader(12345, null, this);
	}

	private void addToPlaylist(final String playlistName) {
		// The database move runs off the UI thread; only the boolean result crosses back, through
		// handler.
		new Thread(new Runnable() {

			@Override
			public void run() {

				final boolean msg = MySql.moveToPlaylist(
						getApplicationContext(), track, playlistName);
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (msg) {
							Toast.makeText(
									MoveToOtherPlaylistActivity.this,
									track.getName()
											+ " "
											+ getResources().getString(
													R.string.moved_to_playlist)
											+ " " + playlistName,
									Toast.LENGTH_SHORT).show();
							// RESULT_OK tells the caller the move succeeded, and RESULT_CANCELED
							// reports failure. The screen finishes in both cases.
							setResult(RESULT_OK);
						} else {
							setResult(RESULT_CANCELED);
						}
						finish();

					}
				});

			}
		}).start();

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = MyProvider.PLAYLIST_URI;
		// No projection, selection or sort order, so every column and row the provider returns for
		// the playlist URI is listed in provider order.
		return new CursorLoader(this, uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// A null cursor is ignored, so whatever list is already shown stays.
		if (adapter != null && cursor != null) {
			adapter.swapCursor(cursor);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (adapter != null) {
			// Releases the cursor before the loader closes it, so the list never reads a closed
			// cursor.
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
			// Re-applied on every bind because row views are recycled; the title colour follows
			// MyTheme.currentColor.
			title.setTextColor(MyTheme.currentColor);
		}
	}

	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// check that it is the create playlist request with an OK result
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CREATE_PLAYLIST) {

			// The name comes from MakePlaylistActivity, which only returns RESULT_OK with a
			// non-empty name.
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
							// On success the loader is restarted to query again, so the new
							// playlist appears in the list; on failure only a toast is shown.
							if (result)
								getLoaderManager().restartLoader(
										12345, null,
										MoveToOtherPlaylistActivity.this);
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

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ok:
			addToPlaylist("");
			break;
		case R.id.cancel:
			// Cancel closes without setting a result, so the caller receives RESULT_CANCELED.
			finish();
			break;

		default:
			break;
		}

	}
}
