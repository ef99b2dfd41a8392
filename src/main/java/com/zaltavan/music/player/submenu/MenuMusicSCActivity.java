/*
 * Shows a pop-up menu of actions for one SoundCloud track, which arrives as a parcelable extra;
 * with no track the activity closes at once. onCreate finds every row, then shows or hides the
 * download, favorite, rename and delete rows based on the download manager's state, the track's
 * downloaded flag and its favorite status. All row clicks except the image go through onClick, and
 * most actions start another screen or hand the track to a helper before finishing. An
 * interstitial ad is created in onCreate and shown as soon as it loads, while loadInters builds
 * and sends the ad request.
 */
package com.zaltavan.music.player.submenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.download.DownloadManager;
import com.zaltavan.music.player.layout.MoveToPlaylistActivity;
import com.zaltavan.music.player.layout.PictureActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.MediaType;
import com.zaltavan.music.player.model.Track;

import java.io.File;

public class MenuMusicSCActivity extends MenuBase implements View.OnClickListener {

	private TextView mGenreTextView, mArtistTextView, mShare,
			mAddToFavoriteTextView, mRemoveFavoriteTextView, mClose, mDelete;
	private TextView mWebPageTextView, mDownloadTextView;
	private TextView mMoveFavoriteTextView, mRenameFavoriteTextView;
	private View mDownloadSep, mMoveFavoriteSep, mRemoveFavoriteSep,
			mAddToFavoriteSep, mDeleteSeparator;
	private View mRenameFavoriteSeparator;
	private Track mTrack;
	private InterstitialAd mInters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The media type is set before super.onCreate, so it is already in place while the base
		// class's onCreate runs.
		mMediaType = MediaType.SOUND_CLOUD;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submenu);
		mTrack = getIntent().getParcelableExtra(Constant.EXTRA_TRACK_PARCELABLE);
		// With no track the activity finishes without finding views or attaching listeners.
		if (mTrack == null) {
			finish();
		} else {
			initInters();
			mClose = (TextView) findViewById(R.id.close);
			mGenreTextView = (TextView) findViewById(R.id.genre);
			mArtistTextView = (TextView) findViewById(R.id.artist);
			mShare = (TextView) findViewById(R.id.share);
			mAddToFavoriteTextView = (TextView) findViewById(R.id.addToFavorite);				
			mRemoveFavoriteTextView = (TextView) findViewById(R.id.removeFavorite);
			mRenameFavoriteTextView = (TextView) findViewById(R.id.renameFavorite);
			mDelete = (TextView) findViewById(R.id.delete);
			mWebPageTextView = (TextView) findViewById(R.id.webPage);					
			mDownloadTextView = (TextView) findViewById(R.id.download);
			mDownloadSep = findViewById(R.id.downloadSep);
			mMoveFavoriteTextView = (TextView) findViewById(R.id.moveFavorite);
			mMoveFavoriteSep = findViewById(R.id.moveFavoriteSep);
			mRemoveFavoriteSep = findViewById(R.id.removeFavoriteSep);
			mAddToFavoriteSep = findViewById(R.id.addToFavoriteSep);
			mRenameFavoriteSeparator = findViewById(R.id.renameFavoriteSeparator);
			mDeleteSeparator = findViewById(R.id.deleteSeparator);

			// The Download row is offered only for a track that is neither being fetched by the
			// download manager nor already stored.
			boolean isLoading = DownloadManager.getInstance().isLoading(mTrack);
			if (isLoading || mTrack.isDownloaded()) {
				mDownloadTextView.setVisibility(View.GONE);
				mDownloadSep.setVisibility(View.GONE);
			}
			// Either the base-class flag or the app's favorites check marks the track as a
			// favorite, which shows Remove and Move instead of Add.
			if (mIsFavorite || MyApp.getInstance().isFavorite(mTrack)) {
				mAddToFavoriteTextView.setVisibility(View.GONE);	
				mAddToFavoriteSep.setVisibility(View.GONE);
				mRemoveFavoriteTextView.setVisibility(View.VISIBLE);
				mRemoveFavoriteSep.setVisibility(View.VISIBLE);
				mMoveFavoriteTextView.setVisibility(View.VISIBLE);
				mMoveFavoriteSep.setVisibility(View.VISIBLE);
			}else{
				mAddToFavoriteTextView.setVisibility(View.VISIBLE);
				mAddToFavoriteSep.setVisibility(View.VISIBLE);
				mRemoveFavoriteTextView.setVisibility(View.GONE);
				mRemoveFavoriteSep.setVisibility(View.GONE);	
				mMoveFavoriteTextView.setVisibility(View.GONE);
				mMoveFavoriteSep.setVisibility(View.GONE);		
			}
			// Rename depends only on the app's favorites check, not on mIsFavorite, so it can stay
			// hidden while Remove is shown.
			if(MyApp.getInstance().isFavorite(mTrack)){
				mRenameFavoriteTextView.setVisibility(View.VISIBLE);
				mRenameFavoriteSeparator.setVisibility(View.VISIBLE);
			}else{
				mRenameFavoriteTextView.setVisibility(View.GONE);
				mRenameFavoriteSeparator.setVisibility(View.GONE);
			}
			if(mTrack.isDownloaded()){
				mDelete.setVisibility(View.VISIBLE);
				mDeleteSeparator.setVisibility(View.VISIBLE);
				// Delete gets its listener only when the track is downloaded; otherwise the row is
				// hidden and never wired.
				mDelete.setOnClickListener(this);
			}else{
				mDelete.setVisibility(View.GONE);
				mDeleteSeparator.setVisibility(View.GONE);
			}
			mRenameFavoriteTextView.setOnClickListener(this);
			mAddToFavoriteTextView.setOnClickListener(this);
			mRemoveFavoriteTextView.setOnClickListener(this);
			mArtistTextView.setOnClickListener(this);
			mGenreTextView.setOnClickListener(this);
			mShare.setOnClickListener(this);
			mClose.setOnClickListener(this);
			mClose.setTextColor(MyTheme.currentColor);

			ImageView imageView = (ImageView) findViewById(R.id.image);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The cast selects the Parcelable overload of putExtra, so the picture screen
					// receives the track as a parcel.
					startActivity(new Intent(MenuMusicSCActivity.this, PictureActivity.class).putExtra(Constant.EXTRA_TRACK, (Parcelable) mTrack).putExtra(Constant.EXTRA_TYPE, MediaType.SOUND_CLOUD));
				}
			});
			// loadImage sets nothing in no-images mode or for an empty artwork URL, so the view
			// keeps its layout image.
			mMyImageUtil.loadImage(mTrack.getArtworkUrl(), imageView);
			mArtistTextView.setText(mTrack.getArtistName());
			mGenreTextView.setText(mTrack.getGenre());

			TextView titleTextView = (TextView) findViewById(R.id.title);
			titleTextView.setTextColor(MyTheme.currentColor);
			titleTextView.setText(mTrack.getName());
			mWebPageTextView.setOnClickListener(this);
			mDownloadTextView.setOnClickListener(this);
			mMoveFavoriteTextView.setOnClickListener(this);		
		}

	}

	/**
	 * Загружаем рекламу.
	 */
	@Override
	public void loadInters() {
		AdRequest req = new AdRequest.Builder().build();
		mInters.loadAd(req);
	}

	/**
	 * Иинициализация рекламы.
	 */
	private void initInters() {
		mInters = new InterstitialAd(this);
		mInters.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mInters.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mInters.show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Delete, remove favorite and rename favorite do not call finish in this switch, so the
		// menu stays open unless their own code closes it; delete closes it from its dialog.
		switch (v.getId()) {
		case R.id.delete:
			deleteFile(mTrack);
			break;
		case R.id.close:			
			finish();
			break;
		case R.id.artist:
			startPage(Constant.Pages.SC_ARTIST, mTrack);
			finish();
			break;
		case R.id.genre:
			startPage(Constant.Pages.SC_GENRE, mTrack);
			finish();
			break;					
		case R.id.share:
			share();
			finish();
			break;
		case R.id.addToFavorite:
				// Adding a favorite opens the playlist picker with this track instead of saving it
				// directly.
				startActivity(new Intent(this, MoveToPlaylistActivity.class).putExtra(Constant.EXTRA_TRACK, (Parcelable) mTrack));
				finish();
			break;
		case R.id.download:
			// The download manager singleton takes over the track; its menu row was hidden in
			// onCreate while a download was running.
			DownloadManager.getInstance().proccess(mTrack);
			finish();
			break;
		case R.id.removeFavorite:				
			removeFavorite(mTrack);
			break;
		case R.id.moveFavorite:
			moveFavorite(mTrack);
			finish();
			break;
		case R.id.renameFavorite:
			renameFavorite(mTrack);
			break;
		case R.id.webPage:
			String link = mTrack.getLink();
			// An empty or null link shows a short toast instead of opening a browser.
			if (!TextUtils.isEmpty(link)){
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
				startActivity(browserIntent);
				Log.i("|||", link + "");
				finish();
			}else{
				Toast.makeText(this, R.string.cannot_load_page, Toast.LENGTH_SHORT).show();
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Диалог определения удаления файла с устройства
	 * @param track
	 */
	private void deleteFile(final Track track) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle(R.string.dialog_delete_from_media_title);
		// The message repeats the title string, then the track name on a new line followed by "
		// ?".
		adb.setMessage(getString(R.string.dialog_delete_from_media_title) + "\n" + track.getName() + " ?");
		adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The file on disk is deleted only after the download record is removed from the
				// database; for a downloaded track the stream URL holds its local path.
				boolean res = MySql.removeDownload(MenuMusicSCActivity.this, track);
				if (res) {
					File file = new File(track.getStreamUrl());
					if (file.exists()) {
						file.delete();
					}
				}
				// Confirming always closes the menu, even when the database removal reports
				// failure.
				finish();
			}
		});
		adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel closes only the dialog, and the menu stays open.
				dialog.dismiss();
			}
		});
		AlertDialog alert = adb.create();
		alert.show();
	}
	
	/**
	 * Поделится в соцсетях с трэком
	 */
	private void share() {
		// Appending "" turns a null stream URL into the text "null", so startsWith below cannot
		// throw.
		String stream = mTrack.getStreamUrl() + ""; //стрим трэка или полный путь к файлу в файловой системе.
		// Only a stream that is not downloaded and starts with "http" is shared as text, as the
		// track name, a newline and the URL; all other cases share the path as an audio file URI.
		if(!mTrack.isDownloaded() && stream.startsWith("http")){ //Если не загружен с SoundCloud
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, mTrack.getName() + "\n" + stream);
			startActivity(Intent.createChooser(share, getString(R.string.share_music)));			
		}else{ //Если такой файл с устройства
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("audio/*");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + stream));
			startActivity(Intent.createChooser(share,
					getResources().getString(R.string.share_music)));
		}
	}
}
