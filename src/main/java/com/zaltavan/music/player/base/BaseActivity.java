package com.zaltavan.music.player.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;

/**
 * Base of the app's screens: applies the portrait and sleep settings and opens pages in a
 * NewWindowActivity.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings are read once per screen, so a change applies only to screens created later.
		if (MySettings.isPortraitMode) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The sleep setting keeps the screen on while the app is shown.
		if (MySettings.isSleepMode) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Does nothing here; MainBase.loadInters forwards to this, and subclasses may override it.
	 */
	public void loadInters() {
	}

	/**
	 * The track travels as a Parcelable; a null track is passed as null.
	 */
	public void startPage(Constant.Pages page, Track track) {
		startActivity(new Intent(this, NewWindowActivity.class)
				.putExtra(Constant.EXTRA_PAGE, page)
				.putExtra(Constant.EXTRA_TRACK, (Parcelable) track));
	}

	/**
	 * With isLoad false the ad only gets its unit id and nothing is requested.
	 */
	protected void initAds(String adUnitId, boolean isLoad) {
		InterstitialAd ad = new InterstitialAd(this);
		ad.setAdUnitId(adUnitId);
		if (isLoad) {
			ad.loadAd(new AdRequest.Builder().build());
		}
	}
}
