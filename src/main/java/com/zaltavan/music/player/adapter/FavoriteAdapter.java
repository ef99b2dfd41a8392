/*
 * Binds rows from a cursor over the favorites or downloads table and turns long presses on the
 * given list into a multi-select mode. The constructor hooks up the list's modal choice listener,
 * so creating the adapter is what turns selection on. The action bar's button reads the checked
 * positions back through getSelection, which walks the current cursor, and hands them to one batch
 * call. Each row's menu button builds a Track from the cursor only when tapped, then opens the
 * track menu with the adapter's favorite flag and playlist name.
 */
package com.zaltavan.music.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.MediaType;
import com.zaltavan.music.player.model.MultiSelectInfo;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;

import java.util.HashMap;

/**
 * Rows of the favorites or downloads table; a row's control opens the track's menu. A long press
 * selects rows, and the bar then shown removes the selected favorites or adds the selected
 * downloads to a playlist.
 */
public class FavoriteAdapter extends SimpleCursorAdapter {

	/**
	 * Picks the action bar's label and is passed to both the batch call and the track menu, so one
	 * adapter serves both tables.
	 */
	private final boolean mIsFavorite;
	/**
	 * Only copied into each Track's downloaded flag.
	 */
	private final boolean mIsDownload;
	private final String mPlaylistName;
	private final AbsListView mGrid;

	public FavoriteAdapter(Context context, String[] from, int[] to, boolean isFavorite,
			boolean isDownload, String playlistName, AbsListView grid) {
		// Starts with no cursor, so getCount is zero until a cursor is swapped in.
		super(context, R.layout.row_music, null, from, to, 0);
		mIsFavorite = isFavorite;
		mIsDownload = isDownload;
		mPlaylistName = playlistName;
		mGrid = grid;
		// Modal multiple choice makes a long press start an action mode, which the listener below
		// drives.
		mGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		mGrid.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

			@Override
			public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
				// The custom bar stands in for a menu; onPrepareActionMode and onActionItemClicked
				// return false because no menu items are ever added.
				View bar = LayoutInflater.from(mContext).inflate(R.layout.menu_multiselect, null);
				TextView act = (TextView) bar.findViewById(R.id.menuChekedMultiSelect);
				act.setText(mIsFavorite ? R.string.remove_from_favorite : R.string.add_to_favotite);
				act.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The selection is read before finish, because ending the action mode
						// clears the list's checked items.
						MySql.removeAddFavoriteBatch(mContext, getSelection());
						mode.finish();
					}
				});
				mode.setCustomView(bar);
				return true;
			}

			// Fires on each check and uncheck; the count comes from the list, so three checked
			// rows show "3 " followed by the items string.
			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
					boolean checked) {
				((TextView) mode.getCustomView().findViewById(R.id.selectionDetails)).setText(
						mGrid.getCheckedItemCount() + " " + mContext.getString(R.string.items));
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
		});
	}

	/**
	 * The checked rows' track ids, each with its stream or file path.
	 */
	private MultiSelectInfo getSelection() {
		HashMap<String, String> ids = new HashMap<String, String>();
		// The array can keep a position with a false value after its row is unchecked, which is
		// why valueAt is tested below.
		SparseBooleanArray checked = mGrid.getCheckedItemPositions();
		Cursor cursor = getCursor();
		for (int i = 0; i < checked.size(); i++) {
			// moveToPosition fails for a position past the cursor's end, for example after a
			// shorter cursor was swapped in, and such positions are skipped.
			if (checked.valueAt(i) && cursor.moveToPosition(checked.keyAt(i))) {
				// Keyed by track id, so two checked rows with the same id collapse into one entry,
				// and the later row's stream wins.
				ids.put(cursor.getString(cursor.getColumnIndex("track_id")),
						cursor.getString(cursor.getColumnIndex("stream")));
			}
		}
		MultiSelectInfo info = new MultiSelectInfo();
		info.setmPlaylistName(mPlaylistName);
		info.setmIsFavorite(mIsFavorite);
		// The media type is fixed whichever table the rows come from.
		info.setmMediaType(MediaType.SOUND_CLOUD);
		info.setmSelectedIds(ids);
		return info;
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		MyApp.getInstance().getMyImageUtil().loadImage(cursor.getString(cursor.getColumnIndex("artwork")),
				(ImageView) view.findViewById(R.id.image));
		// Captured here because later binds move the shared cursor; at click time getItem moves
		// the cursor back to this row.
		final int position = cursor.getPosition();
		ImageButton submenu = (ImageButton) view.findViewById(R.id.submenu);
		submenu.setImageResource(MyTheme.menu);
		submenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's Track is made only when its menu is asked for.
				context.startActivity(new Intent(context, MenuMusicSCActivity.class)
						.putExtra(Constant.EXTRA_TRACK_PARCELABLE, (Parcelable) getTrack((Cursor) getItem(position)))
						.putExtra(Constant.EXTRA_IS_FAVORITE, mIsFavorite)
						.putExtra(Constant.EXTRA_PLAYLIST_NAME, mPlaylistName));
			}
		});
	}

	/**
	 * Expects the cursor on the wanted row and every named column present in the query.
	 */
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
