package com.welritia.icecreamcrush;

import android.content.Context;
import android.widget.Toast;

import com.welritia.libgdxstuffs.C;
import com.google.android.gms.ads.AdListener;

/**
 * The ad listener of every screen. Each ad event shows a short toast; an ad opened over the
 * screen sets C.isAd, so a game shows its splash again when the player comes back.
 */
public class ToastAdListener extends AdListener
{
	private Context mContext;

	public ToastAdListener(Context context)
	{
		mContext = context;
	}

	@Override
	public void onAdLoaded()
	{
		show("Ad loaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		show("Ad failed to load: " + errorCode);
	}

	@Override
	public void onAdOpened()
	{
		C.isAd = true;
		show("Ad opened");
	}

	@Override
	public void onAdClosed()
	{
		show("Ad closed");
	}

	@Override
	public void onAdLeftApplication()
	{
		show("Ad left application");
	}

	private void show(String text)
	{
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
