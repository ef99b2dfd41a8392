/*
 * Static helpers that change the app's own content provider tables (favorite/playlist entries,
 * playlists, downloads, search history), the MediaStore audio table, and audio files on disk. Each
 * write reports success from the affected row count or the returned insert Uri. Several writes
 * then broadcast ACTION_UPDATE_MAIN_FAVORITE or start SetupService so other parts of the app
 * reload. addToPlaylist and removeFavorite also keep MyApp's favorite map in step with the
 * favorite table. Playlist renames and removals change the playlist table first and then the
 * favorite rows that carry the same playlist_name.
 */
package com.zaltavan.music.player.db;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.layout.MoveToPlaylistBatchActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.MediaType;
import com.zaltavan.music.player.model.MultiSelectInfo;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.service.SetupService;
import com.zaltavan.music.player.util.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Holds no state; every method is static and takes the Context whose ContentResolver it uses.
 */
public class MySql {

	/**
	 * Moves every favorite row with this track_id, so a track listed in several playlists ends up
	 * in the new one in each row. Zero updated rows or any exception give false, and the broadcast
	 * is sent only on success.
	 */
	public static boolean moveToPlaylist(Context ctx, Track track, String newPlaylistName) {

		boolean result = true;
		ContentResolver cr = ctx.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("playlist_name", newPlaylistName);
		String where = "track_id = ?";
		String[] arg = { track.getId() };

		try {

			int res = cr.update(MyProvider.FAVORITE_URI, values, where, arg);
			if (res <= 0) {
				result = false;
			}

			if (result)
				ctx.sendBroadcast(new Intent(Constant.ACTION_UPDATE_MAIN_FAVORITE));

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Returns false for a null or empty path or a missing file; otherwise it returns what
	 * File.delete reports.
	 */
	private static boolean deleteFile(String path) {
		boolean result = false;
		if (!TextUtils.isEmpty(path)) {

			File f = new File(path);
			if (f.exists()) {

				result = f.delete();
			}
		}
		return result;
	}

	/**
	 * Sets the MediaStore row at uri to the track's name and the fixed downloaded-album name; the
	 * updated row count is only logged.
	 */
	public static void setDataTrackAudio(Context ctx, Track track, Uri uri) {

		Log.i("setDataTrackVideo", "setDataTrackAudio");

		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, track.getName());
		values.put(MediaStore.Audio.Media.ALBUM, Constant.DOWNLOADED_ALBUM_NAME);
		int res = ctx.getContentResolver().update(uri, values, null, null);
		Log.i("setDataTrackVideo", "" + res);
	}

	/**
	 * The returned flag follows the last update run: false if no playlist row matched, otherwise
	 * false when the playlist row was renamed but no element rows carried the old name.
	 */
	public static boolean renamePlaylist(Context ctx, String playlist, String newPlaylistName) {

		boolean result = true;
		if (newPlaylistName != null && newPlaylistName.length() > 0) {

			Uri uri = MyProvider.PLAYLIST_URI;
			ContentResolver resolver = ctx.getContentResolver();
			ContentValues values = new ContentValues(1);
			values.put("playlist_name", newPlaylistName);
			String where = "playlist_name = ?";
			String[] selArg = { playlist };
			int res = resolver.update(uri, values, where, selArg);

			if (res > 0) {
				res = resolver.update(MyProvider.FAVORITE_URI, values, where, selArg);
			}
			if (res <= 0) {
				result = false;
			}

		} else {
			result = false;
		}

		return result;
	}

	/**
	 * The track id is joined straight into the selection, and no result is returned.
	 */
	public static void renameMedia(Context ctx, String trackId, String title, String artist) {

		ContentValues values = new ContentValues(2);
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);

		ctx.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
				MediaStore.Audio.Media._ID + "=" + trackId, null);

	}

	/**
	 * With editFilenameAlso the file keeps its folder and format from oldPath and takes the
	 * cleaned path as its base name; the result is the file rename's outcome, and the MediaStore
	 * row count is not checked. Without it only the MediaStore title changes, and the result is
	 * whether any row was updated.
	 */
	public static boolean renameMedia(Context ctx, final String trackId, final String newName, final String path,
			final String oldPath, boolean editFilenameAlso) {

		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		boolean result = false;

		if (editFilenameAlso) {

			String folder = MyUtils.getFileDir(oldPath);
			String format = MyUtils.getFileFormat(oldPath);
			File oldFile = new File(oldPath);

			String newName2 = MyUtils.cleanFilename(newName);
			String path2 = MyUtils.cleanFilename(path);
			File renamedFile = new File(folder + "/" + path2 + "." + format);

			// If the target name is taken, it becomes path2_<current millis>.format, so an
			// existing file is never replaced.
			if (renamedFile.exists()) {

				renamedFile = new File(folder + "/" + path2 + "_" + System.currentTimeMillis() + "." + format);
			}

			result = oldFile.renameTo(renamedFile);

			if (result) {

				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.TITLE, newName2);
				values.put(MediaStore.Audio.Media.DATA, renamedFile.getAbsolutePath());
				ctx.getContentResolver().update(uri, values, MediaStore.Audio.Media._ID + "=" + trackId, null);
			}

		} else {

			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, newName);
			int res = ctx.getContentResolver().update(uri, values, MediaStore.Audio.Media._ID + "=" + trackId, null);

			if (res > 0)
				result = true;
		}

		return result;
	}

	/**
	 * The MediaStore row is deleted first; the file is touched only if a row went, and the result
	 * is the file deletion's result.
	 */
	public static boolean removeMedia(Context ctx, String trackId, String path) {

		int res = ctx.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Audio.Media._ID + "=" + trackId, null);
		if (res > 0)
			return deleteFile(path);
		else
			return false;
	}

	public static boolean removeFavorite(Context ctx, String trackId, String playlist, String type) {
		boolean result = true;
		ContentResolver cr = ctx.getContentResolver();
		String where = "track_id = ? And type = ?";
		String[] arg = { trackId, type };

		// With no playlist given, the track's rows of this type are removed from every playlist.
		if (!TextUtils.isEmpty(playlist)) {
			where += " AND playlist_name = ?";
			arg = new String[] { trackId, type, playlist };
		}

		Log.i("removeFavorite()", trackId + " " + type + " " + playlist);

		int res = cr.delete(MyProvider.FAVORITE_URI, where, arg);
		if (res <= 0) {

			result = false;
		}

		if (result) {
			MyApp.getInstance().removeFromFavoriteMap(trackId);
		}
		return result;
	}

	/**
	 * True when at least one download row with the track's id was deleted.
	 */
	public static boolean removeDownload(Context ctx, Track track) {

			ContentResolver cr = ctx.getContentResolver();
			String where = "track_id = ?";
			String[] arg = { track.getId() };

			int res = cr.delete(MyProvider.DOWNLOAD_URI, where, arg);
			return res > 0;
	}

	/**
	 * track_ids is put into the IN clause as given, so it must already be a comma-separated id
	 * list such as "3,7,9". Optional filters are appended playlist first, then type, matching the
	 * order of args. A deletion triggers the broadcast and a SetupService start.
	 */
	public static boolean removeFavoriteBatch(Context ctx, String track_ids, String playlist, String type) {
		Log.i("removeFavoriteBatch", track_ids);
		ContentResolver cr = ctx.getContentResolver();

		String where = "track_id IN (" + track_ids + ")";

		ArrayList<String> args = new ArrayList<String>();

		if (!TextUtils.isEmpty(playlist)) {
			where += " AND playlist_name = ?";
			args.add(playlist);
		}

		if (!TextUtils.isEmpty(type)) {
			where += "  AND type = ?";
			args.add(type);
		}

		int res = cr.delete(MyProvider.FAVORITE_URI, where, args.toArray(new String[0]));
		if (res > 0) {

			ctx.sendBroadcast(new Intent(Constant.ACTION_UPDATE_MAIN_FAVORITE));
			ctx.startService(new Intent(ctx, SetupService.class));
		}

		return res > 0;
	}

	// region playlist

	public static boolean removePlaylist(Context ctx, String playlist) {
		// Deletes the playlist row, then its element rows. The result is true only if both deletes
		// remove rows, so a playlist without elements reports false even though its row is gone.
		boolean result = false;
		if (!TextUtils.isEmpty(playlist)) {

			ContentResolver cr = ctx.getContentResolver();
			String where = "playlist_name = ?";
			String[] selArg = { playlist };

			int res = cr.delete(MyProvider.PLAYLIST_URI, where, selArg);

			if (res > 0) {
				// The playlist itself is gone, now remove its elements
				res = cr.delete(MyProvider.FAVORITE_URI, where, selArg);
			}
			if (res > 0) {
				// Playlist and all of its elements removed
				result = true;
				ctx.startService(new Intent(ctx, SetupService.class));
			} else {

				result = false;
			}
		}

		return result;
	}

	/**
	 * True when the insert returns a Uri; any exception thrown by the provider is reported as
	 * false.
	 */
	public static boolean createPlaylist(Context ctx, String playlist) {

		boolean result = false;
		ContentResolver cr = ctx.getContentResolver();

		ContentValues values = new ContentValues();
		values.put("playlist_name", playlist);

		try {

			Uri res = cr.insert(MyProvider.PLAYLIST_URI, values);

			if (res == null) {

				result = false;

			} else {
				result = true;
			}

		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * stream holds the track's stream URL here. The MyApp favorite map is updated only after a
	 * successful insert.
	 */
	public static boolean addToPlaylist(Context ctx, Track track, String playlistName) {
		boolean result = false;
		ContentResolver cr = ctx.getContentResolver();

		ContentValues values = new ContentValues();
		values.put("playlist_name", playlistName);
		values.put("track_name", track.getName());
		values.put("album_name", track.getAlbumName());
		values.put("artist_name", track.getArtistName());
		values.put("track_id", track.getId());
		values.put("album_id", track.getAlbumId());
		values.put("artist_id", track.getArtistId());
		values.put("track_duration", track.getDuration());
		values.put("stream", track.getStreamUrl());
		values.put("artwork", track.getArtworkUrl());
		values.put("type", track.getType());
		values.put("genre", track.getGenre());
		values.put("link", track.getLink());

		try {

			Uri res = cr.insert(MyProvider.FAVORITE_URI, values);

			if (res == null) {

				result = false;

			} else {
				result = true;

				MyApp.getInstance().addToFavoriteMap(track);
			}

		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Same columns as a favorite row without playlist_name; stream holds the track's local path
	 * instead of a stream URL.
	 */
	public static boolean addToDownload(Context ctx, Track track) {
		boolean result = false;
		ContentResolver cr = ctx.getContentResolver();

		ContentValues values = new ContentValues();
		values.put("track_name", track.getName());
		values.put("album_name", track.getAlbumName());
		values.put("artist_name", track.getArtistName());
		values.put("track_id", track.getId());
		values.put("album_id", track.getAlbumId());
		values.put("artist_id", track.getArtistId());
		values.put("track_duration", track.getDuration());
		values.put("stream", track.getPath());
		values.put("artwork", track.getArtworkUrl());
		values.put("type", track.getType());
		values.put("genre", track.getGenre());
		values.put("link", track.getLink());

		try {

			Uri res = cr.insert(MyProvider.DOWNLOAD_URI, values);

			if (res == null) {

				result = false;

			} else {
				result = true;

			}

		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Builds one insert per id and applies them all in a single applyBatch. An empty id list gives
	 * false, as does any exception.
	 */
	public static boolean addToPlaylistBatch(Context ctx, List<String> tracks, String playlist, String type) {

		ContentResolver cr = ctx.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		try {
			// Build the insert operations.
			for (String trackId : tracks) {
				// The favorite row takes the downloaded track's columns: title, artist, file and
				// the rest.
				ContentValues values = new ContentValues();
				Cursor c = cr.query(MyProvider.DOWNLOAD_URI, null, "track_id = ?",
						new String[] { trackId }, null);
				// When no download row matches, values stays empty and the insert carries only the
				// three explicit columns.
				if (c.moveToFirst()) {
					DatabaseUtils.cursorRowToContentValues(c, values);
				}
				c.close();
				// The copied download row's own _ID would otherwise be inserted too; removing it
				// lets the favorite table assign a new one.
				values.remove(BaseColumns._ID);
				// withValue runs after withValues, so track_id, type and playlist_name override
				// any copied columns of the same name.
				ContentProviderOperation operation = ContentProviderOperation
						.newInsert(MyProvider.FAVORITE_URI).withValues(values).withValue("track_id", trackId)
						.withValue("type", type).withValue("playlist_name", playlist).build();
				operations.add(operation);
			}

			// Make sure that we have at least one inserts to apply.
			if (!operations.isEmpty()) {
				cr.applyBatch(MyProvider.AUTHORITY, operations);
				ctx.startService(new Intent(ctx, SetupService.class));
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Runs on a new thread and ignores errors, so the caller gets no result and cannot wait for
	 * the insert.
	 */
	public static void saveSearchQuery(Context ctx, final String q) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					Uri uri = MyProvider.SEARCH_URI;
					ContentResolver resolver = ctx.getContentResolver();
					ContentValues values = new ContentValues(1);
					values.put("name", q);
					resolver.insert(uri, values);
				} catch (Exception e) {

				}
			}
		}).start();
	}

	// endregion

	public static void removeMedia(final Context ctx, final MultiSelectInfo info) {

		// Does its work on a new thread; exceptions are only printed.
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					MediaType type = info.getmMediaType();
					Set<String> ids = info.getmSelectedIds().keySet();

					StringBuilder sbTrackIds = new StringBuilder();

					// Joins the selected ids with commas and no trailing comma: ids 5, 8, 12 give
					// "5,8,12", because the counter matches length only on the last id.
					int length = ids.size();
					int i = 0;

					for (String track_id : ids) {
						i++;
						sbTrackIds.append(track_id);
						if (i != length)
							sbTrackIds.append(",");
					}
					Log.i("removeMedia", sbTrackIds + "");

					String trackIds = sbTrackIds.toString();
					String where = MediaStore.Audio.Media._ID + " IN (" + trackIds + ")";
					boolean isFavorite = info.ismIsFavorite();

					// In favorite mode only the favorite rows are removed; the MediaStore rows and
					// files stay.
					if (isFavorite) {
						// Remove from FAVORITE
						removeFavoriteBatch(ctx, trackIds, info.getmPlaylistName(), type.name());
						return;
					}

					// remove from device
					Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					// Files are deleted only when MediaStore rows went; the map values are file
					// paths, and each deleteFile result is ignored.
					int rows = ctx.getContentResolver().delete(uri, where, null);
					if (rows > 0) {

						// store or sdcard
						for (String path : info.getmSelectedIds().values()) {
							deleteFile(path);
						}

						if (isFavorite) {
							// Remove from FAVORITE
							removeFavoriteBatch(ctx, trackIds, info.getmPlaylistName(), type.name());
						}
					}

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * ctx builds and shows an AlertDialog and starts an activity, so it must be able to do both.
	 * Any exception is only printed.
	 */
	public static void removeAddFavoriteBatch(final Context ctx, final MultiSelectInfo info) {

		try {

			final MediaType type = info.getmMediaType();
			Set<String> ids = info.getmSelectedIds().keySet();

			StringBuilder sbTrackIds = new StringBuilder();

			int length = ids.size();
			int i = 0;

			// Same comma join as in removeMedia, for example "5,8,12".
			for (String track_id : ids) {
				i++;
				sbTrackIds.append(track_id);
				if (i != length)
					sbTrackIds.append(",");
			}
			Log.i("removeMedia", sbTrackIds + "");

			final String trackIds = sbTrackIds.toString();

			final boolean isFavorite = info.ismIsFavorite();

			if (isFavorite) {

				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				String title = ctx.getString(R.string.remove_from_favorite);
				builder.setTitle(title);

				// The message reads as the title, the selection count and the items string, for
				// example "<title> 3 <items> ?".
				builder.setMessage(title + " " + info.getmSelectedIds().size() + " " + ctx.getString(R.string.items) + " ?");
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						new Thread(new Runnable() {

							@Override
							public void run() {

								// The removal runs off the UI thread and uses the application
								// context, which is still valid after the dialog closes.
								removeFavoriteBatch(ctx.getApplicationContext(), trackIds, info.getmPlaylistName(),
										type.name());

							}
						}).start();
					}
				});

				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			} else {

				// Outside favorite mode the selected ids go as an ArrayList extra to the batch
				// move screen, together with the media type name.
				ArrayList<String> ar = new ArrayList<String>();
				for (String trackId : info.getmSelectedIds().keySet()) {
					ar.add(trackId);
				}
				ctx.startActivity(new Intent(ctx, MoveToPlaylistBatchActivity.class).putExtra(Constant.EXTRA_TRACK, ar)
						.putExtra(Constant.EXTRA_TYPE, type.name()));

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Each entry's list index becomes its stored position: list [42, 17] writes "0" to the row
	 * with _ID 42 and "1" to the row with _ID 17. With a playlist name the position_playlist
	 * column is written, otherwise position. All updates go in one applyBatch, and failures are
	 * only printed.
	 */
	public static void setNewPosition(Context ctx, LinkedList<String> list, String playlistName) {

		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		for (int i = 0; i < list.size(); i++) {
			String trackId = list.get(i);
			String column = "position";
			if (!TextUtils.isEmpty(playlistName))
				column = "position_playlist";

			operations.add(ContentProviderOperation.newUpdate(MyProvider.FAVORITE_URI)
					.withValue(column, String.valueOf(i)).withSelection(BaseColumns._ID + " = " + trackId, null).build());
		}
		try {
			ContentProviderResult[] res = ctx.getContentResolver().applyBatch(MyProvider.AUTHORITY,
					operations);

			for (ContentProviderResult result : res) {

				Log.i("setNewPosition()", "" + result.count);
			}

		} catch (RemoteException e) {

			e.printStackTrace();
		} catch (OperationApplicationException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Deletes the playlist row but keeps its elements, clearing their playlist_name to "" so they
	 * stay in the favorite table.
	 */
	public static boolean removePlaylistWithoutElements(Context ctx, String playlist) {
		boolean result = false;
		if (!TextUtils.isEmpty(playlist)) {

			ContentResolver cr = ctx.getContentResolver();
			String where = "playlist_name = ? ";
			String[] selArg = { playlist };

			// Read before the delete, which would leave nothing to find
			Cursor c = cr.query(MyProvider.PLAYLIST_URI, null, where, selArg, null);
			boolean isFound = c != null && c.moveToFirst();
			// When no playlist row matched, the result comes from this delete alone.
			int res = cr.delete(MyProvider.PLAYLIST_URI, where, selArg);

			if (res > 0) {
				result = true;
			} else
				result = false;

			if (isFound) {
				try {
					// The same update runs once per playlist row the cursor found, and the result
					// follows the last update.
					do {
						// Detach the elements from the playlist instead of deleting them
						ContentValues values = new ContentValues();
						values.put("playlist_name", "");
						res = cr.update(MyProvider.FAVORITE_URI, values, where, selArg);
						if (res > 0)
							result = true;
						else
							result = false;
					} while (c.moveToNext());

				} catch (Exception e) {

				}
			}
			if (c != null)
				c.close();
		}

		return result;
	}

}
