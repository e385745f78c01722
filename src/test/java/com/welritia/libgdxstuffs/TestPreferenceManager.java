package com.welritia.libgdxstuffs;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The application Robolectric uses in place of PreferenceManager (by its name): it does the
 * device's part first, media that MediaPlayer.create can open and no desktop natives for libGDX.
 */
public class TestPreferenceManager extends PreferenceManager {
	@Override
	public void onCreate() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		GdxNativesLoader.disableNativesLoading = true;
		super.onCreate();
	}
}
