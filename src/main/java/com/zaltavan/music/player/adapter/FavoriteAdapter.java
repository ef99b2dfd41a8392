package com.zaltavan.music.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;

/**
 * Rows of the favorites or downloads table; a row's control opens the track's menu.
 */
public class FavoriteAdapter extends SimpleCursorAdapter {

	private final boolean mIsFavorite;
	private final boolean mIsDownload;
	private final String mPlaylistName;
	private final AbsListView mGrid;

	public FavoriteAdapter(Context context, String[] from, int[] to, boolean isFavorite,
			boolean isDownload, String playlistName, AbsListView grid) {
		super(context, R.layout.row_music, null, from, to, 0);
		mIsFavorite = isFavorite;
		mIsDownload = isDownload;
		mPlaylistName = playlistName;
		mGrid = grid;
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		final Track track = getTrack(cursor);
		MyApp.getInstance().getMyImageUtil().loadImage(track.getArtworkUrl(),
				(ImageView) view.findViewById(R.id.image));
		ImageButton submenu = (ImageButton) view.findViewById(R.id.submenu);
		submenu.setImageResource(MyTheme.menu);
		submenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, MenuMusicSCActivity.class)
						.putExtra("EXTRA_TRACK_PARCELABLE", (Parcelable) track)
						.putExtra("EXTRA_IS_FAVORITE", mIsFavorite)
						.putExtra("EXTRA_PLAYLIST_NAME", mPlaylistName));
			}
		});
	}

	private Track getTrack(Cursor cursor) {
		Track track = new Track();
		track.setId(cursor.getString(cursor.getColumnIndex("track_id")));
		track.setName(cursor.getString(cursor.getColumnIndex("track_name")));
		track.setAlbumId(cursor.getString(cursor.getColumnIndex("album_id")));
		track.setAlbumName(cursor.getString(cursor.getColumnIndex("album_name")));
		track.setArtistId(cursor.getString(cursor.getColumnIndex("artist_id")));
		track.setArtistName(cursor.getString(cursor.getColumnIndex("artist_name")));
		track.setStreamUrl(cursor.getString(cursor.getColumnIndex("stream")));
		track.setGenre(cursor.getString(cursor.getColumnIndex("genre")));
		track.setArtworkUrl(cursor.getString(cursor.getColumnIndex("artwork")));
		track.setDuration(cursor.getString(cursor.getColumnIndex("track_duration")));
		track.setType(cursor.getString(cursor.getColumnIndex("type")));
		track.setLink(cursor.getString(cursor.getColumnIndex("link")));
		track.setIsDownloaded(mIsDownload);
		return track;
	}
}
