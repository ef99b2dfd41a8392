/*
 * Base activity for per-track menu screens. It reads the track id, favorite flag and playlist name
 * from the launching intent, then offers dialogs that remove or rename a favorite, delete or
 * rename a media file, or start moving a track to another playlist. Each dialog confirms first,
 * changes the record through MySql and the MyProvider content provider, and finishes the activity
 * on success. The media-file methods key on mTrackId from the intent rather than on a Track
 * argument, and removeFavorite uses mPlaylistName, so onCreate must run before any of them.
 */
package com.zaltavan.music.player.submenu;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.base.BaseActivity;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.layout.MoveToOtherPlaylistActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.MediaType;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.util.MyImageUtil;
import com.zaltavan.music.player.util.MyUtils;

public class MenuBase extends BaseActivity {

	protected static final String TAG = "MenuActivity";
	
	protected String mTrackId;
	protected boolean mIsFavorite;
	protected String mPlaylistName;
	protected MediaType mMediaType;
	protected MyApp mApp;
	protected MyImageUtil mMyImageUtil;

	/**
	 * Move track to other playlist
	 * @param mTrack current track
	 */
	protected void moveFavorite(Track mTrack) {
		// Track must implement Parcelable or this cast throws. Any result returns to
		// onActivityResult with request code REQUEST_MOVE_TO_PLAYLIST.
		Intent i = new Intent(MenuBase.this, MoveToOtherPlaylistActivity.class)
					.putExtra(Constant.EXTRA_TRACK, (Parcelable) mTrack);
		startActivityForResult(i, Constant.REQUEST_MOVE_TO_PLAYLIST);
	}

	/**
	 * Initial
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Get data from intent
		Intent i = getIntent();
		// The track extra is read here as a String id, so callers must put an id string under
		// EXTRA_TRACK, not a Track object.
		mTrackId = i.getStringExtra(Constant.EXTRA_TRACK);
		mIsFavorite = i.getBooleanExtra(Constant.EXTRA_IS_FAVORITE, false);
		mPlaylistName = i.getStringExtra(Constant.EXTRA_PLAYLIST_NAME);

		mApp = MyApp.getInstance();
		mMyImageUtil = mApp.getMyImageUtil();
	}
	
	/**
	 * Delete favorite
	 * @param track
	 */
	protected void removeFavorite(final Track track) {

		AlertDialog.Builder adb = new AlertDialog.Builder(MenuBase.this);    
		adb.setTitle(R.string.dialog_delete_from_favorite_title);
		adb.setMessage(getString(R.string.dialog_delete_from_favorite_body) + "\n" + track.getName() +" ?");

		adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {	

				// Delete at SQL
				new Thread(new Runnable() {
					public void run() {
						// The row is matched by track id, the playlist name from the intent and
						// the track type. Finishing from this worker thread closes the menu once
						// the removal returns.
						MySql.removeFavorite(getApplicationContext(), track.getId(), mPlaylistName, track.getType());
						finish();
					}
				}).start();
			}
		});

		adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {          
				dialog.dismiss();        	  
			}
		});

		AlertDialog alert = adb.create();
		alert.show();
	}

	/**
	 * Rename favorite
	 * @param track
	 */
	protected void renameFavorite(final Track track) {
		LayoutInflater factory = LayoutInflater.from(MenuBase.this);
		final View view = factory.inflate(R.layout.dialog_edit_media, null);

		final EditText inputTitle = (EditText) view.findViewById(R.id.titleEdit);
		final EditText inputArtist = (EditText) view.findViewById(R.id.artistEdit);

		// Fill old title and artist
		try {
			// A null name or artist throws at length(), which leaves the later fields unfilled but
			// keeps the dialog usable.
			String title = track.getName();
			String artist = track.getArtistName();
			inputTitle.setText(title);
			inputTitle.setSelection(title.length());
			inputArtist.setText(artist);
			inputArtist.setSelection(artist.length());
		} catch (Exception e) {}

		AlertDialog.Builder alert = new AlertDialog.Builder(MenuBase.this);
		alert.setTitle(R.string.rename);

		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				new Thread(new Runnable() {
					public void run() {
						try {
							String newTitle = inputTitle.getText().toString().trim();
							String newArtist = inputArtist.getText().toString().trim();

							int result;
							// The id is parsed as an int to address one favorite row; for example,
							// id "42" gives FAVORITE_URI/42. A non-numeric id throws, the
							// exception is swallowed, and nothing changes.
							Uri uri = ContentUris.withAppendedId(MyProvider.FAVORITE_URI, Integer.valueOf(track.getId()));
							ContentValues values = new ContentValues();

							// Both trimmed fields must be non-empty; otherwise nothing is saved
							// and the empty-field toast is shown.
							if (!TextUtils.isEmpty(newTitle) && !TextUtils.isEmpty(newArtist)) {
								values.put("track_name", newTitle);
								values.put("artist_name", newArtist);

								result = getContentResolver().update(uri, values, null, null);

								// The MySql media record is renamed only when the provider updated
								// at least one row and the track type is MEDIA. The activity still
								// finishes when no row matched.
								if(result > 0) {
									// Rename at SQL
									if (MediaType.MEDIA.name().equals(track.getType())) {
										MySql.renameMedia(getApplicationContext(), track.getId(),
												newTitle, newArtist);
									}

								}

								finish();
							} else {
								// Toasts need the UI thread
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(MenuBase.this, R.string.empty_field, Toast.LENGTH_SHORT).show();
									}
								});
							}

						} catch (Exception e) {}
					}
				}).start();

			}
		});

		alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		alert.setView(view);

		alert.show();
	}

	// Delete media file
	protected void deleteMedia(String title, final String data) {
		AlertDialog.Builder adb = new AlertDialog.Builder(MenuBase.this);
		String deleteBody = getString(R.string.dialog_delete_from_media_title) + " ";
		adb.setTitle(deleteBody);
		adb.setMessage(deleteBody + title + " ?\n" + data);

		adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				try {
					// Runs on the UI thread inside the click. A false result or any exception
					// shows the same cannot-delete toast and keeps the menu open.
					boolean result = MySql.removeMedia(MenuBase.this, mTrackId, data);

					if (result) {
						// Delete from db
						final String where = "track_id = ? AND type = ?";
						// No playlist is named, so every favorite row with this track id and MEDIA
						// type is deleted.
						final String[] selectionArgs = { mTrackId, MediaType.MEDIA.name() };
						getContentResolver().delete(MyProvider.FAVORITE_URI, where, selectionArgs);

						finish();

					} else {
						Toast.makeText(MenuBase.this, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(MenuBase.this, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
				}

			}
		});

		adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {          
				dialog.dismiss();   
			}
		});

		AlertDialog alert = adb.create();
		alert.show();
	}

	// Rename media
	protected void renameMedia(String title, final String data) {
		Log.i("renameMedia()", "");
		// Computed once from data and reused as the restore value when the box is unchecked and as
		// the unchanged-filename test on OK.
		final String fileName = MyUtils.getFilename(data);
		LayoutInflater factory = LayoutInflater.from(MenuBase.this);
		final View view = factory.inflate(R.layout.dialog_edit_title_filename, null);

		final EditText titleEdit = (EditText) view.findViewById(R.id.titleEdit);
		final EditText fileNameEdit = (EditText) view.findViewById(R.id.fileNameEdit);
		final CheckBox fileNameCheckbox = (CheckBox) view.findViewById(R.id.fileNameCheckbox);
		// The checkbox state persists in preferences under CHECKBOX_FILENAME and is written back
		// on both OK and Cancel.
		boolean isChecked = MyUtils.getPrefBoolean(this, Constant.CHECKBOX_FILENAME, false);
		fileNameCheckbox.setChecked(isChecked);
		// Set before the listener is attached, so the lock it would apply is applied here.
		fileNameEdit.setEnabled(!isChecked);

		titleEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// While the box is checked, the filename field copies the title as it is typed.
				if (fileNameCheckbox.isChecked()) {
					fileNameEdit.setText(s);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void afterTextChanged(Editable s) {}

		});

		fileNameCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				fileNameEdit.setEnabled(!isChecked);

				// Unchecking restores the original filename and discards any copied title.
				if (!isChecked) {
					fileNameEdit.setText(fileName);
				}

			}
		});

		// Fill old title and filename
		try {
			// The text watcher is already attached, so with the box checked this copies the title
			// into the filename field. The next two lines then put the old filename back.
			titleEdit.setText(title);
			titleEdit.setSelection(title.length());
			fileNameEdit.setText(fileName);
			fileNameEdit.setSelection(fileName.length());
		} catch (Exception e) {}

		AlertDialog.Builder adb = new AlertDialog.Builder(MenuBase.this);
		adb.setTitle(R.string.rename);

		adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					MyUtils.putPrefBoolean(MenuBase.this, Constant.CHECKBOX_FILENAME, fileNameCheckbox.isChecked());
					String newTitle = titleEdit.getText().toString().trim();
					String newFilename = fileNameEdit.getText().toString().trim();

					if (!TextUtils.isEmpty(newTitle) && !TextUtils.isEmpty(newFilename)) {

						boolean isRenameFile = true;
						// An unchanged filename, for example when only the title was edited,
						// passes false as the file-rename flag to MySql.renameMedia.
						if (newFilename.equals(fileName)) {
							isRenameFile = false;
						}

						boolean result = MySql.renameMedia(MenuBase.this, mTrackId, newTitle, newFilename, data, isRenameFile);

						if (result) {
							// Rename in db
							final String where = "track_id = ? AND type = ?";
							final String[] selectionArgs = { mTrackId, MediaType.MEDIA.name() };
							final ContentValues values = new ContentValues();

							values.put("track_name", newTitle);
							// Only track_name is updated, in the favorite rows for this track id
							// with MEDIA type; the new filename is not stored there.
							getContentResolver().update(MyProvider.FAVORITE_URI, values, where, selectionArgs);

							finish();
						} else {
							Toast.makeText(MenuBase.this, R.string.cannot_rename_file, Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(MenuBase.this, R.string.empty_field, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(MenuBase.this, R.string.cannot_rename_file, Toast.LENGTH_SHORT).show();
				}

			}
		});

		adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				MyUtils.putPrefBoolean(MenuBase.this, Constant.CHECKBOX_FILENAME, fileNameCheckbox.isChecked());
				dialog.cancel();
			}
		});

		adb.setView(view).create().show();
	}




}
