/*
 * Fills recycled track rows from the adapter's list and wires each row's menu button to open the
 * track menu, sending that row's Track as a parcelable extra.
 */
package com.zaltavan.music.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;

/**
 * Rows of SoundCloud tracks: title, genre, artist and cover, and a control that opens the track's
 * menu.
 */
public class SCBaseAdapter extends ArrayAdapter<Track> {

	public SCBaseAdapter(Context context) {
		super(context, R.layout.row_music);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row keeps its old texts, image and listener, so every field below is set on
		// each call, not only when the row is inflated.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.row_music, parent, false);
		}
		final Track track = getItem(position);
		((TextView) row.findViewById(R.id.title)).setText(track.getName());
		((TextView) row.findViewById(R.id.desc)).setText(track.getGenre());
		((TextView) row.findViewById(R.id.desc2)).setText(track.getArtistName());
		MyApp.getInstance().getMyImageUtil().loadImage(track.getArtworkUrl(),
				(ImageView) row.findViewById(R.id.image));
		ImageButton submenu = (ImageButton) row.findViewById(R.id.submenu);
		submenu.setImageResource(MyTheme.menu);
		// The listener is replaced on each bind and captures this position's Track, so a recycled
		// row never opens the track it showed before.
		submenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the track is sent; unlike the favorites list, no favorite flag or playlist
				// name goes with it.
				getContext().startActivity(new Intent(getContext(), MenuMusicSCActivity.class)
						.putExtra(Constant.EXTRA_TRACK_PARCELABLE, (Parcelable) track));
			}
		});
		return row;
	}
}
