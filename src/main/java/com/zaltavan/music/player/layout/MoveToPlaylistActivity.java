/*
 * Lets the user pick a playlist to add one track to, and shows an interstitial ad as soon as one
 * loads. A Track is required under Constant.EXTRA_TRACK; without one the screen closes before any
 * ad or list setup. Playlists are read from MyProvider.PLAYLIST_URI through loader 12345. New ones
 * are created through MakePlaylistActivity and MySql.createPlaylist, and that loader is then
 * restarted. Tapping a row, or OK with an empty name, runs MySql.addToPlaylist on a worker thread.
 * A toast follows on success, and the screen finishes either way without setting a result.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;

public class MoveToPlaylistActivity extends Activity implements
		LoaderManager.LoaderCallbacks<Cursor>, OnClickListener {

	/**
	 * Request code checked in onActivityResult to pick out the reply from MakePlaylistActivity.
	 */
	protected static final int REQUEST_CREATE_PLAYLIST = 3340;
	protected CustomCursorAdapter adapter;
	/**
	 * Bound to the main thread's looper because the activity is built there; worker threads post
	 * their UI work through it.
	 */
	private Handler handler = new Handler();
	private InterstitialAd mInters;
	private ImageView mNew;
	private String mMediaType;
	private LinearLayout mPrompt;
	private ListView list;
	private Track track;

	/**
	 * Needs mInters from initInters first; onCreate calls the two in that order.
	 */
	public void loadInters() {
		AdRequest req = new AdRequest.Builder().build();

		mInters.loadAd(req);

	}

	private void initInters() {
		mInters = new InterstitialAd(this);
		mInters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The ad is shown the moment it finishes loading, so it can cover this screen at any time
		// after onCreate.
		mInters.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mInters.show();
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		Intent i = getIntent();

		track = i.getParcelableExtra(Constant.EXTRA_TRACK);
		// Ad setup comes after this check, so a screen that closes immediately never requests an
		// ad.
		if (track == null) {
			finish();
			return;
		}

		initInters();
		loadInters();

		mMediaType = track.getType();

		// define layout
		setContentView(R.layout.activity_move_to_playlist);

		// ui binding
		list = (ListView) findViewById(R.id.grid);
		mPrompt = (LinearLayout) findViewById(R.id.promptSec);
		Button cancel = (Button) findViewById(R.id.cancel);
		Button ok = (Button) findViewById(R.id.ok);
		// Both buttons route to onClick below, which dispatches on the view id.
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);

		mPrompt.setBackgroundColor(MyTheme.currentColor);

		mNew = (ImageView) findViewById(R.id.newButton);
		mNew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoveToPlaylistActivity.this,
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

		// Starts with no cursor; onLoadFinished supplies the playlist rows once they are loaded.
		adapter = new CustomCursorAdapter(this, R.layout.row_add_to_playlist,
				null, uiBindFrom, uiBindTo, 0);

		// register adapter with ListView
		list.setAdapter(adapter);

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The adapter item is its Cursor positioned on the tapped row, so playlist_name is
				// read from that row.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);

				if (cursor != null) {
					String playlistName = cursor.getString(cursor
							.getColumnIndex("playlist_name"));
					addToPlaylist(playlistName);

				}
			}
		});

		// Id 12345 is reused by restartLoader in onActivityResult to refresh this same list.
		getLoaderManager().initLoader(12345, null, this);
	}

	private void addToPlaylist(final String playlistName) {
		// The insert runs off the UI thread; handler brings the boolean result back to the main
		// thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				final boolean msg = MySql.addToPlaylist(getApplicationContext(),
						track, playlistName);
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Failure shows no toast, but the screen still closes. Because setResult
						// is never called, the caller sees RESULT_CANCELED either way.
						if (msg)
							Toast.makeText(
									MoveToPlaylistActivity.this,
									track.getName()
											+ " "
											+ getResources().getString(
													R.string.added_in_playlist),
									Toast.LENGTH_SHORT).show();
						finish();

					}
				});

			}
		}).start();

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = MyProvider.PLAYLIST_URI;
		// Null projection, selection and sort order: every provider column and row for the
		// playlist URI, in provider order.
		return new CursorLoader(this, uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (adapter != null && cursor != null) {
			// A null cursor is skipped, leaving the current rows in place.
			adapter.swapCursor(cursor);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (adapter != null) {
			// Drops the cursor before the loader closes it, so the list never reads a closed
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
			// Set on every bind because row views are recycled; the colour follows the current
			// theme colour.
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
							// A successful creation restarts loader 12345 to query again, so the
							// new playlist shows up; a failure only toasts.
							if (result)
								getLoaderManager().restartLoader(
										12345, null,
										MoveToPlaylistActivity.this);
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
			// OK passes an empty playlist name on to MySql.addToPlaylist.
			addToPlaylist("");
			break;
		case R.id.cancel:
			// Closing without setResult gives the caller RESULT_CANCELED.
			finish();
			break;

		default:
			break;
		}

	}
}
