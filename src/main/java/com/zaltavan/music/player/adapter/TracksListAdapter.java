/*
 * Shows each track's name and artist, and asks the app for each row whether that track's id is the
 * one playing, to pick the row's highlight.
 */
package com.zaltavan.music.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.model.Track;

/**
 * Rows of the playing list; the playing track's row is bold in the theme's colour.
 */
public class TracksListAdapter extends ArrayAdapter<Track> {

	public TracksListAdapter(Context context) {
		super(context, R.layout.row_list_track);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.row_list_track, parent, false);
		}
		Track track = getItem(position);
		TextView title = (TextView) row.findViewById(R.id.title);
		title.setText(track.getName());
		((TextView) row.findViewById(R.id.desc)).setText(track.getArtistName());
		// Checked on every bind, so a row redrawn after the track changes picks up the new
		// highlight.
		boolean isPlaying = MyApp.getInstance().isPlayingSong(track.getId());
		// Colour and typeface are both set in either case, since a recycled row may still carry
		// the bold highlight.
		title.setTextColor(isPlaying ? MyTheme.currentColor : Color.BLACK);
		title.setTypeface(null, isPlaying ? Typeface.BOLD : Typeface.NORMAL);
		return row;
	}
}
