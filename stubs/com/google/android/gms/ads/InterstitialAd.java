package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Play Services' full-screen ad (not served; see README). A load is answered
 * through the listener that no ad could be had, so isLoaded stays false and show does nothing.
 */
public class InterstitialAd implements AdRequest.AdListenerHolder {
	String adUnitId;
	AdListener adListener;
	boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public AdListener listener() {
		return adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(this);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded && adListener != null)
			adListener.onAdOpened();
	}
}
