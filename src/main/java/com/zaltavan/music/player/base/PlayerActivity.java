/*
 * Abstract base screen that embeds a shared music player bar and links its buttons, seek bars and
 * sound panel to the app-wide player engine and to MyPlayerService. Commands go out as service
 * intents (toggle, next, previous, shuffle, repeat) or as direct engine calls (volume, seek).
 * State comes back through a MyPlayerEngineListener that each onResume installs on the app, which
 * fills in times, progress, artwork, texts and the play icon. Shuffle and repeat icons are
 * recomputed from the engine's playback mode on resume, on each track change and on every
 * ACTION_UPDATE_PLAYER_BAR broadcast. The views looked up here must be in the screen's layout by
 * the time this onCreate reaches them.
 */
package com.zaltavan.music.player.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.layout.PictureActivity;
import com.zaltavan.music.player.layout.TracksListActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.MediaType;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.player_music.MyPlayerEngine;
import com.zaltavan.music.player.player_music.MyPlayerEngineListener;
import com.zaltavan.music.player.player_music.MyPlayerService;
import com.zaltavan.music.player.player_music.MyPlaylist;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;
import com.zaltavan.music.player.util.MyImageUtil;
import com.zaltavan.music.player.util.MyUtils;

public abstract class PlayerActivity extends BaseActivity {

	/**
	 * Exposed to subclasses and through getPlayerBar.
	 */
	protected LinearLayout mPlayerBar;
	
	private MyImageUtil mMyImageUtil;
	/**
	 * Kept so onDestroy can tell whether the app still holds this screen's listener.
	 */
	private MyPlayerEngineListener mPlayerEngineListener;
	// UI
	private ImageButton 
		mPlay,mNext,mPrev,
		mShuffle,mRepeat,mSound,mPlaylist,mMenuPlayerButton;
	private TextView 
		mCurrentTime,mFullTime,
		mTitleSong,mGenreSong,mArtistSong;
	private ImageView 
		mImageSong;
	private SeekBar
		mProgressBar,mVolumeSeekBar;
	
	private MyApp mApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed first, since the image util and the engine are both reached through it.
		mApp = MyApp.getInstance();
		// init ads
		initInters();
		mMyImageUtil = mApp.getMyImageUtil();
		// view
		mPlayerBar = (LinearLayout)findViewById(R.id.playerBar);
		MyUtils.setFadeOut(mPlayerBar);
		mMenuPlayerButton = (ImageButton)findViewById(R.id.menuPlayerButton);
		mPlay = (ImageButton)findViewById(R.id.play);
		mNext = (ImageButton)findViewById(R.id.next);
		mPrev = (ImageButton)findViewById(R.id.prev);
		mShuffle = (ImageButton)findViewById(R.id.shuffle);
		mRepeat = (ImageButton)findViewById(R.id.repeat);
		mSound = (ImageButton)findViewById(R.id.sound);
		
		mCurrentTime = (TextView)findViewById(R.id.currentTime);
		mFullTime = (TextView)findViewById(R.id.fullTime);
		
		mTitleSong = (TextView)findViewById(R.id.titleSong);
		mGenreSong = (TextView)findViewById(R.id.genreSong);
		mArtistSong = (TextView)findViewById(R.id.artistSong);
		
		// An empty listener makes the player panel clickable, so taps on it are consumed instead
		// of reaching views behind it.
		findViewById(R.id.player)
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// do nothing
				}
			});
		mImageSong = (ImageView)findViewById(R.id.imageSong);
		mPlaylist = (ImageButton)findViewById(R.id.playlist);
		// One shared listener dispatches on view id; mSound is not wired here because initSound
		// gives it its own listener.
		mPlay.setOnClickListener(onClickListener);
		mNext.setOnClickListener(onClickListener);
		mPrev.setOnClickListener(onClickListener);
		mShuffle.setOnClickListener(onClickListener);
		mRepeat.setOnClickListener(onClickListener);
		mPlaylist.setOnClickListener(onClickListener);
		mPlayerBar.setOnClickListener(onClickListener);
		mImageSong.setOnClickListener(onClickListener);
		mMenuPlayerButton.setOnClickListener(onClickListener);
		
		mTitleSong.setTextColor(MyTheme.currentColor);
		
		mPlay.setImageResource(MyTheme.play);
		mMenuPlayerButton.setImageResource(MyTheme.menu);
		mPlaylist.setImageResource(MyTheme.playlist);
		mSound.setImageResource(MyTheme.sound);

		mShuffle.setImageResource(MyTheme.shuffle);
		mRepeat.setImageResource(MyTheme.repeat);
		
		mNext.setImageResource(MyTheme.next);
		mPrev.setImageResource(MyTheme.prev);
		
		// sound
		initSound();
		// Registered for this screen's whole life and unregistered in onDestroy; a broadcast only
		// refreshes the shuffle and repeat icons.
		registerReceiver(mOnResponceRequestUpdate,
				mBroadcastFilterUpdate);
		// Created after initSound, which is fine because its runnables are only posted from later
		// clicks and touches.
		mHandler = new Handler();
	}
	
	@Override
	protected void onPause() {
		MyApp.activityPaused();
		super.onPause();
	}

	@Override
	protected void onResume(){
		super.onResume();
		MyApp.activityResumed();
		// Replaces the app's listener on every resume, so engine events go to the screen resumed
		// most recently.
		mApp.setPlayerEngineListener(mPlayerEngineListener = new MyPlayerEngineListener() {
			@Override
			public void onTrackChanged(Track track) {
				// A null track leaves the bar as it was.
				if (track == null)
					return;
				// save state
				MyApp.getInstance().setmCurrentTrack(track);
				// Time and progress restart at zero before the new maximum is set, so the bar
				// never shows the old position against the new length.
				mCurrentTime.setText(MyUtils.secondsToString(0));
				mFullTime.setText(MyUtils.secondsToString(track.getDuration()));
				mProgressBar.setProgress(0);
				int dur = track.getDurationInt();
				Log.i("Duration", String.valueOf(dur));
				mProgressBar.setMax(dur);
				// The play icon mirrors whether the engine is playing at the moment of the change;
				// with no engine the icon is left alone.
				if(getPlayerEngine() != null){
					if(getPlayerEngine().isPlaying()){
						mPlay.setImageResource(MyTheme.pause);
						}else{
							mPlay.setImageResource(MyTheme.play);
							}
					}
				mMyImageUtil.loadImage(track.getArtworkUrl(), mImageSong);
				mTitleSong.setText(track.getName());
				mArtistSong.setText(track.getArtistName());
				mGenreSong.setText(track.getGenre());
				// Lets other screens showing the track list refresh their highlighted row.
				sendBroadcast(new Intent(Constant.ACTION_UPDATE_PLAYING_ROW));
				updateButtons();
				}
			@Override
			public void onTrackProgress(int seconds) {
				mCurrentTime.setText(MyUtils.secondsToString(seconds));
				mProgressBar.setProgress(seconds);
				}
			@Override
			public void onTrackBuffering(int percent) {
				// Buffered percent is scaled to the bar's range, e.g. 50 percent of a maximum of
				// 240 gives a secondary progress of 120.
				int secondaryProgress = (int) (((float)percent/100) * mProgressBar.getMax());
				mProgressBar.setSecondaryProgress(secondaryProgress);
				}
			@Override
			public void onTrackStop() {
				mPlay.setImageResource(MyTheme.play);
				}
			@Override
			public boolean onTrackStart() {
				mPlay.setImageResource(MyTheme.pause);
				return true;
				}
			@Override
			public void onTrackPause() {
				mPlay.setImageResource(MyTheme.play);
				}
			@Override
			public void onTrackStreamError() {
				Context ctx = PlayerActivity.this;
				String error = getString(R.string.error);
				boolean isInternet = MyUtils.isNetworkConnected(ctx);
				// The toast is shown in either case; the no-internet line is appended only when
				// the device is offline.
				if(!isInternet)
					error += "\n" + getString(R.string.no_internet);
					Toast.makeText(ctx, error, Toast.LENGTH_LONG)
						 .show();
				}
		});
		// get engine
		MyPlaylist pl = getPlayerEngine().getPlaylist();
		// Pushes the track that is already selected into the new listener so the bar shows it at
		// once, without waiting for the next track change; with no playlist the texts keep their
		// layout defaults.
		if(pl != null){
			Track curTrack = pl.getSelectedTrack();
			mPlayerEngineListener.onTrackChanged(curTrack);
			}
		updateButtons();
	}
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Looked up on every click, so each action uses the track that is selected at that
			// moment; before a playlist is loaded there is none.
			MyPlaylist pl = getPlayerEngine().getPlaylist();
			Track track = pl != null ? pl.getSelectedTrack() : null;
			Intent intent = null;
			switch (v.getId()) {
				case R.id.menuPlayerButton:
					if(track != null){
						// The track travels as a Parcelable extra; FLAG_ACTIVITY_CLEAR_TOP reuses
						// an instance of the menu screen already in the task instead of stacking a
						// new one.
						intent = new Intent(PlayerActivity.this, MenuMusicSCActivity.class)
									.putExtra(Constant.EXTRA_TRACK_PARCELABLE, (Parcelable)track)
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						}
				break;
				case R.id.imageSong:
					if(track != null){
						// The picture screen is told the media type is SOUND_CLOUD along with the
						// track.
						intent = new Intent(PlayerActivity.this, PictureActivity.class)
									.putExtra(Constant.EXTRA_TRACK, (Parcelable)track)
									.putExtra(Constant.EXTRA_TYPE, MediaType.SOUND_CLOUD);
						startActivity(intent);
						}
				break;
				// PLAYER
				case R.id.play:
					// Playback commands go through the service, not straight to the engine.
					startService(new Intent(PlayerActivity.this, MyPlayerService.class)
									.setAction(Constant.ACTION_TOGGLE_PLAYBACK));
				break;
				case R.id.next:
					startService(new Intent(PlayerActivity.this, MyPlayerService.class)
									.setAction(Constant.ACTION_NEXT));
				break;
				case R.id.prev:
					startService(new Intent(PlayerActivity.this, MyPlayerService.class)
									.setAction(Constant.ACTION_PREV));
				break;
				case R.id.shuffle:
					startService(new Intent(PlayerActivity.this, MyPlayerService.class)
									.setAction(Constant.ACTION_SHUFFLE));
					// The icon is chosen from the mode read right after the request: from NORMAL
					// or REPEAT it becomes active, from either shuffle mode it returns to the
					// theme's plain icon.
					switch (getPlayerEngine().getPlaybackMode()) {
						case NORMAL:
						case REPEAT:
							mShuffle.setImageResource(R.drawable.ic_shuffle_active);
							break;
						case SHUFFLE:
						case SHUFFLE_AND_REPEAT:
							mShuffle.setImageResource(MyTheme.shuffle);
							break;
						default:
							break;
						}
				break;
				case R.id.repeat:
					startService(new Intent(PlayerActivity.this, MyPlayerService.class)
									.setAction(Constant.ACTION_REPEAT));
					// Same pattern for repeat: from NORMAL or SHUFFLE the icon becomes active,
					// from either repeat mode it turns plain.
					switch (getPlayerEngine().getPlaybackMode()) {
						case NORMAL:
						case SHUFFLE:
							mRepeat.setImageResource(R.drawable.ic_repeat_active);
							break;
						case REPEAT:
						case SHUFFLE_AND_REPEAT:
							mRepeat.setImageResource(MyTheme.repeat);
							break;
						default:
							break;
						}
				break;
				case R.id.playlist:
					startActivity(new Intent(PlayerActivity.this, TracksListActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			}
		}
	};
	
	private Handler mHandler;
	private ToggleButton mSoundImage;
	private RelativeLayout mSoundSec;
	/**
	 * Builds the sound panel's show-and-fade behaviour, the volume bar, the mute toggle and the
	 * track progress bar, then applies theme drawables to both seek bars.
	 */
	private void initSound() {
		mSoundSec = (RelativeLayout)findViewById(R.id.soundSec);
		// One second fade from opaque to transparent, used for the automatic hide.
		final ObjectAnimator anim = ObjectAnimator
										.ofFloat(mSoundSec, "alpha", 1f, 0f)
										.setDuration(1000);
		anim.addListener(new Animator.AnimatorListener() {
			
			public void onAnimationStart(Animator animation) { }
			public void onAnimationRepeat(Animator animation) { }
			// The animation's end, or its cancel, is what finally hides the panel, opaque again
			// for the next show.
			public void onAnimationEnd(Animator animation) {
				mSoundSec.setVisibility(View.GONE);
				mSoundSec.setAlpha(1f);
			}
			public void onAnimationCancel(Animator animation) { }
		});
		final Runnable fadeOutRunnable = new Runnable() {
			@Override
			public void run() {
				// The check skips the fade when the panel was already hidden by a tap.
				if(mSoundSec.getVisibility() == View.VISIBLE)
					anim.start();
			}
		};
		mSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mSoundSec.getVisibility() == View.GONE){
					mSoundSec.setVisibility(View.VISIBLE);
					// Tapping the sound button while the panel is hidden shows it and schedules
					// the automatic hide after 5 s, dropping one an earlier show left pending.
					mHandler.removeCallbacks(fadeOutRunnable);
					mHandler.postDelayed(fadeOutRunnable, 5000);
				}else{
					// A tap while the panel is shown hides it at once, cancelling any fade in
					// progress.
					mSoundSec.clearAnimation();
					anim.cancel();
					mSoundSec.setVisibility(View.GONE);
					}
				
			}
		});
		mVolumeSeekBar = (SeekBar)findViewById(R.id.volumSeekBar);
		// Volume runs from 0 to 100, the same scale that is stored in settings and passed to
		// setVolume.
		mVolumeSeekBar.setMax(100);
		mVolumeSeekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pressing cancels any fade and the pending hide so the panel stays while
				// dragging; releasing schedules the hide again after 5 s.
				if(event.getAction() == MotionEvent.ACTION_UP){
					mHandler.postDelayed(fadeOutRunnable, 5000);
				}else if(event.getAction() == MotionEvent.ACTION_DOWN){
					mSoundSec.clearAnimation();
					anim.cancel();
					mSoundSec.setVisibility(View.VISIBLE);
					mHandler.removeCallbacks(fadeOutRunnable);
					}
				// Returning false leaves the touch to the seek bar, so dragging still works.
				return false;
			}
		});
		// The saved volume is restored before the change listener is attached, so this initial
		// setProgress does not call setVolume.
		int volum = MySettings.getPlayerVolum();
		mVolumeSeekBar.setProgress(volum);
		mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				MySettings.instance.setPlayerVolum(PlayerActivity.this, progress);
				// Releasing at 0 unchecks the toggle, which mutes; any other value checks it, and
				// the toggle's listener then reapplies the saved volume.
				if(progress == 0)
					mSoundImage.setChecked(false);
				else
					mSoundImage.setChecked(true);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Volume is applied live while dragging but saved only on release.
				getPlayerEngine().setVolume(progress);
			}
		});
		// sound
		mSoundImage = (ToggleButton)findViewById(R.id.soundImage);
		mSoundImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked restores the saved volume and the normal icons; unchecked sets the
				// engine volume to 0 and shows the muted icons on both buttons.
				if(isChecked){
					getPlayerEngine().setVolume(MySettings.getPlayerVolum());
					mSoundImage.setButtonDrawable(MyTheme.sound);
					mSound.setImageResource(MyTheme.sound);
				}else{
					getPlayerEngine().setVolume(0);
					mSound.setImageResource(MyTheme.soundOff);
					mSoundImage.setButtonDrawable(MyTheme.soundOff);
				}
			}
		});
		mSoundImage.setButtonDrawable(MyTheme.sound);
		// The progress bar counts seconds, matching onTrackProgress, and seeks are sent in
		// milliseconds.
		mProgressBar = (SeekBar)findViewById(R.id.seekBar);
		mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Release seeks to the exact position, e.g. progress 42 becomes 42000.
				getPlayerEngine().seekToTrack(seekBar.getProgress() * 1000);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(fromUser){
					// While dragging, only every tenth second triggers a seek, e.g. dragging from
					// 30 to 40 seeks at 30 and at 40 only.
					if(progress % 10 == 0)
						getPlayerEngine().seekToTrack(progress * 1000);
					}
			}
		});
		// Both seek bars get the theme's progress and thumb drawables.
		int progressDrawable = MyTheme.progressDrawable;
		int thumb = MyTheme.progressThumb;
		Resources r = getResources();
		mProgressBar.setProgressDrawable(r.getDrawable(progressDrawable));
		mVolumeSeekBar.setProgressDrawable(r.getDrawable(progressDrawable));
		mProgressBar.setThumb(r.getDrawable(thumb));
		mVolumeSeekBar.setThumb(r.getDrawable(thumb));
	}
	
	/**
	 * Every call reads the engine from the app.
	 */
	private MyPlayerEngine getPlayerEngine() {
		return mApp.getPlayerEngine();
	}
	
	public LinearLayout getPlayerBar() {
		return mPlayerBar;
	}
	
	private IntentFilter mBroadcastFilterUpdate = 
			new IntentFilter(Constant.ACTION_UPDATE_PLAYER_BAR);
	/**
	 * Refreshes only the shuffle and repeat icons; track info waits for the next listener event.
	 */
	private BroadcastReceiver mOnResponceRequestUpdate = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateButtons();
		}
	};
	
	private InterstitialAd mInters;
	/**
	 * Creates the interstitial; no ad is requested until loadInters runs.
	 */
	private void initInters() {
		mInters = new InterstitialAd(this);
		mInters.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mInters.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The ad is shown as soon as it finishes loading.
				mInters.show();
			}
		});
	}
	@Override
	public void loadInters(){
		// Each call requests a new ad with default request settings.
		AdRequest req = new AdRequest.Builder().build();
		mInters.loadAd(req);
	}
	
	/**
	 * Maps the engine's playback mode to the two icons: active drawables for the modes that are
	 * on, theme icons for the rest.
	 */
	private void updateButtons() {
		switch (getPlayerEngine().getPlaybackMode()) {
			case NORMAL:
				mRepeat.setImageResource(MyTheme.repeat);
				mShuffle.setImageResource(MyTheme.shuffle);
				break;
			case SHUFFLE:
				mRepeat.setImageResource(MyTheme.repeat);
				mShuffle.setImageResource(R.drawable.ic_shuffle_active);
				break;
			case REPEAT:
				mRepeat.setImageResource(R.drawable.ic_repeat_active);
				mShuffle.setImageResource(MyTheme.shuffle);
				break;
			case SHUFFLE_AND_REPEAT:
				mShuffle.setImageResource(R.drawable.ic_shuffle_active);
				mRepeat.setImageResource(R.drawable.ic_repeat_active);
				break;

			default:
				break;
			}
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(mOnResponceRequestUpdate);
		// A later screen's resume may already have replaced this listener; only this one's is let go.
		if (mApp.getPlayerEngineListener() == mPlayerEngineListener)
			mApp.setPlayerEngineListener(null);
		super.onDestroy();
	}
}
