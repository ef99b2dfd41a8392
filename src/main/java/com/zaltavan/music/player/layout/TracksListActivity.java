/*
 * Lists the tracks of the current playlist and lets the user jump to one. onCreate fills the list
 * from a copy of the player engine's playlist and titles it with the selected track. A click sends
 * ACTION_SKIP_TO with the row index to MyPlayerService and closes the screen. While open, each
 * ACTION_UPDATE_PLAYING_ROW broadcast re-reads the selected index and track and refreshes the
 * title, scroll position and rows.
 */
package com.zaltavan.music.player.layout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.adapter.TracksListAdapter;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.player_music.MyPlayerService;
import com.zaltavan.music.player.player_music.MyPlaylist;

public class TracksListActivity extends Activity {

	private static final String TAG = "ListTracksActivity";
	private ArrayAdapter<Track> adapter;
	private ListView mList;
	private TextView mClose;
	/**
	 * Index of the playlist's selected track, kept in step by onCreate and by the receiver.
	 */
	private int position;
	private TextView mTitle;
	
	private IntentFilter mBroadcastFilter = new IntentFilter(
			Constant.ACTION_UPDATE_PLAYING_ROW);
	private BroadcastReceiver mOnResponceRequest = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "onReceive");
			MyPlaylist pl = MyApp.getInstance().getPlayerEngine().getPlaylist();
			// mTitle is set only when onCreate got as far as the list, with a selected track.
			if (pl != null && mTitle != null) {
				// The engine's playlist is read again on each broadcast, as the selection may have
				// moved since onCreate.
				position = pl.getSelectedIndex();
				mTitle.setText(pl.getSelectedTrack().getName());
				mList.setSelection(position);
				// Redraws the rows so they reflect the new selection without rebuilding the
				// adapter.
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Registration in onCreate comes before either early finish, so a receiver is registered
		// on every path that reaches here.
		unregisterReceiver(mOnResponceRequest);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tracks_list);
		// Registered before the playlist checks so that onDestroy, which always unregisters, has a
		// registration to match even when the screen closes at once.
		registerReceiver(mOnResponceRequest, mBroadcastFilter);
		
		MyPlaylist pl = MyApp.getInstance().getPlayerEngine().getPlaylist();
		if (pl == null) {
			finish();
			return;
		} else {
			Track track = pl.getSelectedTrack();
			if (track == null) {
				// No return follows, but nothing else runs in this method; mTitle, mList and
				// adapter stay null, which the receiver's check accounts for.
				finish();
			} else {
				position = pl.getSelectedIndex();
				mTitle = (TextView) findViewById(R.id.title);
				mTitle.setBackgroundColor(MyTheme.currentColor);
				mTitle.setText(track.getName());
				mList = (ListView) findViewById(R.id.list);
				mClose = (TextView) findViewById(R.id.close);
				mClose.setTextColor(MyTheme.currentColor);
				mClose.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
				adapter = new TracksListAdapter(this);
				// Rows come from a copy of the playlist, so row positions match playlist indices
				// as they were when the screen opened.
				for (Track _track : pl.getPlaylistCopy()) {
					adapter.add(_track);
				}
				mList.setAdapter(adapter);
				mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The clicked row's position, not the field, is sent as EXTRA_INDEX; the
						// service then skips to that index in the playlist.
						startService(new Intent(TracksListActivity.this,
								MyPlayerService.class)
								.setAction(Constant.ACTION_SKIP_TO).putExtra(
										Constant.EXTRA_INDEX, position));
						finish();
					}
				});
				// Scrolls the list so the selected track's row is in view when the screen opens.
				mList.setSelection(position);
			}
		}
	}
}
