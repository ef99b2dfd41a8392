/*
 * Shows a track's artwork on its own screen. onCreate reads the Track from the intent, then
 * loadImage() turns its artwork URL into a larger-size URL, and loadImage(String) downloads the
 * bitmap on a new thread and posts it back through mHandler to the UI thread. A missing track, an
 * empty artwork URL or a failed download each show the cannot_load_image toast and close the
 * screen.
 */
package com.zaltavan.music.player.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.base.BaseActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.MediaType;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.util.MyImageUtil;

public class PictureActivity extends BaseActivity {

	private Track mTrack;
	private MediaType mType;
	private ProgressBar mProgressBar;
	private ImageView mImage;
	private MyImageUtil mMyImageUtil;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread, where views may be touched.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_picture);
		super.onCreate(savedInstanceState);
		mTrack = getIntent().getParcelableExtra(Constant.EXTRA_TRACK);
		mType = (MediaType) getIntent().getSerializableExtra(Constant.EXTRA_TYPE);
		// Without a track there is nothing to show, and views are never looked up, so loadImage
		// must not run.
		if (mTrack == null) {
			Toast.makeText(this, R.string.cannot_load_image,
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			mImage = (ImageView) findViewById(R.id.image);
			mProgressBar = (ProgressBar) findViewById(R.id.progress);
			mMyImageUtil = MyApp.getInstance().getMyImageUtil();
			ImageView cloze = (ImageView) findViewById(R.id.cloze);
			cloze.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			loadImage();
		}
	}

	private void loadImage() {
		String image = mTrack.getArtworkUrl();
		if (TextUtils.isEmpty(image)) {
			Toast.makeText(this, R.string.cannot_load_image,
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Every "large" in the URL becomes "t500x500", e.g. ".../a-large.jpg" becomes
			// ".../a-t500x500.jpg"; a URL without "large" is used unchanged.
			String imageUrl = image.replace("large", "t500x500");
			loadImage(imageUrl);
		}
	}

	private void loadImage(final String imageUrl) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The download runs on this worker thread so the UI thread is not blocked while
				// waiting.
				final Bitmap bmp = mMyImageUtil.loadRemoteImageBig(imageUrl);
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// A null bitmap means the load gave nothing, which is handled like an
						// empty URL.
						if (bmp != null) {
							mProgressBar.setVisibility(View.GONE);
							mImage.setImageBitmap(bmp);
						} else {
							Toast.makeText(PictureActivity.this,
									R.string.cannot_load_image,
									Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				});
				
			}
		}).start();
	}
}
