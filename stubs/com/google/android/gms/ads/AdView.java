package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Play Services' banner view (not served; see README). It shows nothing, and
 * a load is answered through the listener that no ad could be had.
 */
public class AdView extends View implements AdRequest.AdListenerHolder {
	String adUnitId;
	AdSize adSize;
	AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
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
}
