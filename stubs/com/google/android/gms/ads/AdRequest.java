package com.google.android.gms.ads;

/**
 * Stand-in for Google Play Services' ad request (not served; see README).
 */
public class AdRequest {
	/** The answer of the ad service when it cannot be reached, as on a machine with no network. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	AdRequest() {
	}

	/**
	 * Loading answers on the main looper, after the caller has had the chance to set its
	 * listener, that no ad could be had.
	 */
	static void answer(final AdListenerHolder holder) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (holder.listener() != null)
					holder.listener().onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	interface AdListenerHolder {
		AdListener listener();
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
