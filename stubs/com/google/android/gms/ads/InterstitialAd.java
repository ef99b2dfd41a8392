// Stand-in for the ad service's interstitial: loadAd fetches nothing, so the listener's
// onAdLoaded is never called and show has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
