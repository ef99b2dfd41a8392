/*
 * Small title-less activity offering Rename, Delete and Close for one favorite playlist, whose
 * name arrives in the launching intent. onCreate binds the three buttons to onClick, which
 * dispatches by view id to renamePlaylist, removePlaylist or finish. Both actions first confirm
 * through an AlertDialog. They then do the database work on a new thread, broadcast
 * ACTION_UPDATE_MAIN_FAVORITE and finish. The name held in mCurrentPlaylistName is the key that
 * both actions pass to MySql.
 */
package com.zaltavan.music.player.submenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.soundcloud.MainFavorite;

public class ActionFavoriteActivity extends Activity implements View.OnClickListener {

	/**
	 * Created on the main thread with the activity, so runnables posted to it in changePage run on
	 * the UI thread.
	 */
	final Handler mHandler = new Handler();

	private TextView mClose;
	private TextView mRename;
	private TextView mDelete;
	
	private TextView mTitle;

	private String mCurrentPlaylistName;

	private String mDeleteBody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because the platform refuses window features once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favorite_action);

		Intent i = getIntent();
		mCurrentPlaylistName = i.getStringExtra(Constant.EXTRA_PLAYLIST_NAME);

		mClose = (TextView) findViewById(R.id.close);
		mRename = (TextView) findViewById(R.id.rename);
		mDelete = (TextView) findViewById(R.id.delete);
		mTitle = (TextView) findViewById(R.id.title);

		mTitle.setText(mCurrentPlaylistName);

		// Loaded once and used as the start of the delete dialog title; for a playlist named Road,
		// the title is this text followed by " Road ?".
		mDeleteBody = getString(R.string.dialog_delete_playlist_body);

		// Add listeners
		mDelete.setOnClickListener(this);
		mRename.setOnClickListener(this);
		mClose.setOnClickListener(this);
		
		mTitle.setTextColor(MyTheme.currentColor);
		mClose.setTextColor(MyTheme.currentColor);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.rename:
			renamePlaylist();
			break;
		case R.id.delete:
			removePlaylist();
			break;
		case R.id.close:
			finish();
			break;
		default:
			break;
		}
	}	
		
	// This method is used to change content of the main fragment.
	protected void changePage() {
		// Posting moves the fragment replace onto the UI thread, so callers on other threads can
		// use this method.
		mHandler.post(new Runnable() {
			public void run() {
				final FragmentManager fm = getFragmentManager();
				fm.beginTransaction().replace(R.id.main, new MainFavorite()).commit();
			}
		});
	}

	private void removePlaylist() {
		
		// An empty or missing name makes the delete action do nothing, and no dialog is shown.
		if (!TextUtils.isEmpty(mCurrentPlaylistName)) {

			final Activity activity = ActionFavoriteActivity.this;

			LayoutInflater factory = LayoutInflater.from(ActionFavoriteActivity.this);
			final View view = factory.inflate(R.layout.dialog_remove_playlist, null);
			final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkboxIsRemoveItems);

			AlertDialog.Builder adb = new AlertDialog.Builder(ActionFavoriteActivity.this);
			adb.setTitle(mDeleteBody + " " + mCurrentPlaylistName + " ?");

			adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					Log.e("checkbox.isChecked()", String.valueOf(checkbox.isChecked()));

					// The checkbox chooses MySql.removePlaylist when checked and
					// removePlaylistWithoutElements otherwise. Both branches then run the same
					// follow-up steps.
					if (checkbox.isChecked()) {

						new Thread(new Runnable() {
							public void run() {

								// Runs off the UI thread. The synchronous commit below stores
								// position 0 before the broadcast is sent.
								MySql.removePlaylist(activity.getApplicationContext(), mCurrentPlaylistName);

								// Change selection, in MainActivity's preferences where MainFavorite reads it
								activity.getSharedPreferences("base.MainActivity", MODE_PRIVATE).edit()
										.putInt(Constant.SPINNER_POSITION_TYPE_FAVORITE_INT, 0).commit();

								// Send message to update main favorite activity
								activity.sendBroadcast(new Intent(Constant.ACTION_UPDATE_MAIN_FAVORITE));

								activity.finish();	// Finish current activity - ActionActivity
							}
						}).start();

					} else {

						new Thread(new Runnable() {
							public void run() {

								MySql.removePlaylistWithoutElements(activity.getApplicationContext(), mCurrentPlaylistName);

								// Change selection, in MainActivity's preferences where MainFavorite reads it
								activity.getSharedPreferences("base.MainActivity", MODE_PRIVATE).edit()
										.putInt(Constant.SPINNER_POSITION_TYPE_FAVORITE_INT, 0).commit();

								// Send message to update main favorite activity
								activity.sendBroadcast(new Intent(Constant.ACTION_UPDATE_MAIN_FAVORITE));

								activity.finish();	// Finish current activity - ActionActivity
							}
						}).start();

					}

				}
			});

			adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}

			});

			AlertDialog ad = adb.create();
			// The checkbox view is attached to the built dialog, and its state is read only when
			// OK is pressed.
			ad.setView(view);
			ad.show();

		}
		
	}

	protected void renamePlaylist() {
		Log.i("renamePlaylist()", String.valueOf(mCurrentPlaylistName) + " ");
		// Renaming also needs a non-empty current name; otherwise no dialog is shown.
		if (!TextUtils.isEmpty(mCurrentPlaylistName)) {

			final Activity activity = ActionFavoriteActivity.this;
			LayoutInflater factory = LayoutInflater.from(ActionFavoriteActivity.this);
			final View view = factory.inflate(R.layout.dialog_edit_title, null);
			final EditText inputTitle = (EditText) view.findViewById(R.id.titleEdit);

			// Fill old name in edittext
			try {
				// Pre-fills the old name with the cursor at its end; a failure here only leaves
				// the field unfilled.
				inputTitle.setText(mCurrentPlaylistName);
				inputTitle.setSelection(mCurrentPlaylistName.length());
			} catch (Exception e) {}

			AlertDialog.Builder alert = new AlertDialog.Builder(ActionFavoriteActivity.this);
			alert.setTitle(R.string.rename);

			alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// The input is trimmed, so text made only of spaces counts as empty and shows
					// the empty-field toast instead.
					final String newTitle = inputTitle.getText().toString().trim();

					if (!TextUtils.isEmpty(newTitle)) {
						new Thread(new Runnable() {
							public void run() {
								try {
									// If the rename throws, the exception is dropped before the
									// broadcast and finish, so the activity stays open with no
									// message.
									MySql.renamePlaylist(activity.getApplicationContext(), mCurrentPlaylistName, newTitle);

									activity.sendBroadcast(new Intent(Constant.ACTION_UPDATE_MAIN_FAVORITE));

									activity.finish();
								} catch (Exception e) {
								}
							}
						}).start();
					} else {
						Toast.makeText(activity, R.string.empty_field, Toast.LENGTH_SHORT).show();
					}

				}
			});

			alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

			alert.setView(view).create().show();

		}
	}

}
