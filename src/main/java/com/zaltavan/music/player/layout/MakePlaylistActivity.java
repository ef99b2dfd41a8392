/*
 * Dialog-style screen that asks for a new playlist name and hands it back to whatever started it
 * for a result. Save returns a non-empty name under Constant.EXTRA_ALBUM_TITLE with RESULT_OK.
 * Cancel just finishes, so the caller sees the default RESULT_CANCELED. The soft keyboard is
 * raised shortly after creation so typing can start at once.
 */
package com.zaltavan.music.player.layout;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.model.Constant;

public class MakePlaylistActivity extends Activity {

	public static final String TAG = "CreatePlaylistActivity";

	private EditText mPlaylist;

	private Button mSaveButton;

	private TextView mPrompt;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Window features must be requested before setContentView; requesting one afterwards
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_make_playlist);

		final Window window = getWindow();
		// Full width, with the height following the content.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		mPrompt = (TextView) findViewById(R.id.prompt);
		mPrompt.setBackgroundColor(MyTheme.currentColor);

		mPlaylist = (EditText) findViewById(R.id.playlist);
		// The 200 ms delay lets the EditText be laid out and focusable before the keyboard is
		// requested; an immediate request can be ignored.
		mPlaylist.postDelayed(new Runnable() {

			@Override
			public void run() {
				final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(mPlaylist, 0);

			}
		}, 200);

		mSaveButton = (Button) findViewById(R.id.create);
		mSaveButton.setOnClickListener(mOpenClicked);

		Button closeButton = (Button) findViewById(R.id.cancel);
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String defaultname = "";
		String promptformat = getString(R.string.create_playlist);
		// String.format fills any placeholder in create_playlist with the empty default name.
		String prompt = String.format(promptformat, defaultname);

		mPrompt.setText(prompt);

	}

	private final OnClickListener mOpenClicked = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String name = mPlaylist.getText().toString();

			// Only a non-empty name closes the screen; an empty field shows a toast and keeps the
			// dialog open for another try.
			if (name != null && name.length() > 0) {
				setResult(RESULT_OK, new Intent().putExtra(
						Constant.EXTRA_ALBUM_TITLE, name));
				finish();
			} else {
				Toast.makeText(MakePlaylistActivity.this, R.string.empty_field,
						Toast.LENGTH_LONG).show();
			}
		}
	};

}
