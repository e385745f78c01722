package com.google.android.gms.ads;

/**
 * Stand-in for Google Play Services' ad sizes (not served; see README).
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
