package com.google.android.gms.ads;

/**
 * Stand-in for Google Play Services' ad listener (not served; see README): the events an ad sends
 * to the app. Each one does nothing unless the app overrides it.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
