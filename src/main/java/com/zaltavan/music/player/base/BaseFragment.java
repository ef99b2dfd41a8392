package com.zaltavan.music.player.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.player_music.MyPlayerService;
import com.zaltavan.music.player.player_music.MyPlaylist;
import com.zaltavan.music.player.util.MyUtils;

import java.util.List;

/**
 * Base of the list pages: holds the list's adapter and plays a tapped row.
 */
public class BaseFragment extends Fragment {

	protected BaseAdapter mAdapter;

	/**
	 * Hands the list to the engine as a playlist with the tapped track selected, and starts it
	 * through the player service.
	 */
	protected void runPlayer(List<Track> tracks, int position) {
		MyPlaylist playlist = new MyPlaylist();
		playlist.addTracks(tracks);
		// Selected after the tracks are added, so position indexes the given list.
		playlist.select(position);
		// Only stores the playlist; playing begins when the service handles ACTION_PLAY.
		MyApp.getInstance().getPlayerEngine().openPlaylist(playlist);
		Activity activity = getActivity();
		// The fragment must be attached here, or getActivity is null.
		activity.startService(new Intent(activity, MyPlayerService.class)
				.setAction(Constant.ACTION_PLAY));
		if (activity instanceof PlayerActivity) {
			// Only hosts that are a PlayerActivity have the player bar to fade in.
			MyUtils.setFadeIn(((PlayerActivity) activity).getPlayerBar());
		}
	}

	protected void startPage(Constant.Pages page, Track track) {
		((BaseActivity) getActivity()).startPage(page, track);
	}
}
