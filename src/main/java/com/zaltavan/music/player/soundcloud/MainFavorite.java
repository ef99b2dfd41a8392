/*
 * Hosts the favorites screen: a spinner lists an entry for all favorites followed by every
 * playlist name read from the playlist provider, and picking an entry swaps the inner page to a
 * Favorite fragment for that playlist. The picked position is kept in preferences and restored
 * each time the spinner is rebuilt. A receiver registered in onCreate and unregistered in
 * onDestroy schedules a rebuild when the update action is broadcast. The action button appears
 * only for a named playlist and opens ActionFavoriteActivity for it.
 */
package com.zaltavan.music.player.soundcloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.base.MainBase;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.submenu.ActionFavoriteActivity;
import com.zaltavan.music.player.util.MyUtils;

import java.util.ArrayList;

public class MainFavorite extends MainBase{

	private Spinner mLayoutSpinner;
	private ArrayAdapter<String> mAdapterLayout;
	private String mCurrentPlaylistName;
	private String mCurrentType;
	private ImageButton mActionButton;
	private Context mCtx;
	private ImageButton mDragButton;

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the fragment.
	 */
	private Handler mHandler = new Handler();
	private IntentFilter mBroadcastFilterUpdate = new IntentFilter(Constant.ACTION_UPDATE_MAIN_FAVORITE);
	
	private BroadcastReceiver mOnResponceRequestUpdate = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The spinner is rebuilt one second after the broadcast, and the runnable reposts
			// itself every second while the fragment is hidden, so it may keep running until the
			// fragment becomes visible again or is destroyed.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Retry until the fragment is visible again
					if(isVisible()){
						initSpinnerPlaylist();
					}else{
						mHandler.postDelayed(this, 1000);
					}
				}
			}, 1000);
		}
	};
	
	@Override
	public void onDestroy() {
		// Balances the registration in onCreate.
		getActivity().unregisterReceiver(mOnResponceRequestUpdate);
		// A spinner rebuild still waiting for the fragment to show ends with it.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().registerReceiver(mOnResponceRequestUpdate, mBroadcastFilterUpdate);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {	
		// Chosen before the base onCreateView runs, because that call returns the root view that
		// the lookups below search.
		mLayout = R.layout.fragment_main_favorite;	
		View rootView = super.onCreateView(inflater, container, savedInstanceState);		
		
		mDragButton = (ImageButton) rootView.findViewById(R.id.dragButton);		
		mDragButton.setOnClickListener(this);
		
		mLogo.setText(R.string.favorite);
		
		mLayoutSpinner = (Spinner)rootView.findViewById(R.id.spinnerLayout);
		initSpinnerPlaylist();		
		
		mActionButton = (ImageButton) rootView.findViewById(R.id.actionButton);
		mActionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is shown only for a named playlist, so the name sent here is not the
				// null used for all favorites.
				startActivity(new Intent(getActivity(), 
						ActionFavoriteActivity.class)
						.putExtra(Constant.EXTRA_PLAYLIST_NAME, mCurrentPlaylistName)
						.putExtra(Constant.EXTRA_TYPE, mCurrentType)
						);			
			}
		});	
	
		mLogo.setText(R.string.favorite);
		
		return rootView;
	}

	/**
	 * Rebuilds the spinner from scratch. For example, with playlists Rock and Chill the list is
	 * the all-favorites label, Rock, Chill, and position 2 selects Chill. Each rebuild attaches a
	 * new adapter and listener and then restores the saved position.
	 */
	protected void initSpinnerPlaylist(){
		ArrayList<String> list = new ArrayList<String>();
		list.add(getString(R.string.all_favorite));
		
		String[] uiBindFromPlaylist = { "playlist_name" };
	 	Cursor cursor = getActivity().getContentResolver().query(MyProvider.PLAYLIST_URI, uiBindFromPlaylist, null, null,null);
		// The cursor is closed on both paths; an empty or null result leaves only the
		// all-favorites entry.
		if (cursor != null && cursor.moveToFirst()) {
			do {	
				String name = cursor.getString(cursor.getColumnIndex("playlist_name"));		
				list.add(name);
			} while (cursor.moveToNext());
			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		
		mAdapterLayout = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, list);
		mAdapterLayout.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mLayoutSpinner.setAdapter(mAdapterLayout);
		mLayoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> view, View row, int position, long arg3) {
				String name = null;
				// Position 0 is the all-favorites entry, so name stays null and the Favorite page
				// gets a null playlist.
				if(position != 0){
					name = (String) view.getItemAtPosition(position);
					mCurrentPlaylistName = name;
					mActionButton.setVisibility(View.VISIBLE);
				}else{
					mCurrentPlaylistName = null;
					mActionButton.setVisibility(View.GONE);
				}
				// Saved on every selection so the next rebuild restores it.
				MyUtils.putPrefInt(getActivity(), Constant.SPINNER_POSITION_TYPE_FAVORITE_INT, position);
				changePage(Favorite.createInstance("", name));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		int typePosition = MyUtils.getPrefInt(getActivity(), Constant.SPINNER_POSITION_TYPE_FAVORITE_INT, 0);
		// The saved position can outrun the list once playlists are gone. For example, a saved 3
		// with two playlists gives a size of 3 and falls back to 0.
		if(typePosition < list.size()){
			mLayoutSpinner.setSelection(typePosition);
		}else{
			mLayoutSpinner.setSelection(0);
		}
	}
}
