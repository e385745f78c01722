/*
 * Tests the home menu and the screens it opens: mode selection into GateWay, sound, help, the
 * interstitial ad and remove-ads purchasing. The static helpers home, started and image are shared
 * with GateWayTest. Preferences, static board sizes in C and the billing helper's list of owned
 * products all outlive a single activity. For that reason, tests that turn on the full version put
 * C.RAWS and C.bottom back, and the purchase test revokes its grant in finally.
 */
package com.welritia.icecreamcrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The home menu and the screens it opens: help, remove ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees the next launch, or
	 * null once none are left.
	 */
	static String started(android.app.Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Gives the resource id the drawable was inflated from, so tests can compare it with
	 * R.drawable constants.
	 */
	static int image(android.graphics.drawable.Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void menuAnimatesInWithMusicAndCountsTheVisit() {
		MainActivity home = home();
		assertTrue(home.animation1 instanceof android.view.animation.ScaleAnimation);
		assertEquals(2750, home.animation.getStartOffset());
		assertTrue(Music_Manager.Player.isPlaying());
		// One build of the menu counts one visit in the ad counter.
		assertEquals(1, PreferenceManager.getad());
	}

	@Test
	public void interstitialIsAskedForAfterFiveVisitsAndNeverWhenFull() throws Exception {
		// For the first five visits the private interstitial field stays null.
		for (int visit = 1; visit <= 5; visit++)
			assertNull(interstitial(home()));
		boolean asked = false;
		// From visit 6 on, the loop stops at the first visit that creates an interstitial, with a
		// cap of 40 visits. It does not require a request on every visit.
		for (int visit = 6; visit < 40 && !asked; visit++)
			asked = interstitial(home()) != null;
		assertTrue(asked);
		// The stand-in has no ad to give, and ToastAdListener says so.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ad failed to load: 2", ShadowToast.getTextOfLatestToast());

		// Once the full version is set, no visit creates an interstitial.
		PreferenceManager.setFull();
		for (int visit = 0; visit < 10; visit++)
			assertNull(interstitial(home()));
		// The full version changes the static board sizes (RAWS becomes 8, as the remove-ads test
		// shows). They are put back to 7 and 15 so later tests start from the usual board.
		C.RAWS = 7;
		C.bottom = 15;
	}

	static Object interstitial(MainActivity home) throws Exception {
		// The field is private, so reflection makes it readable.
		Field field = MainActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		return field.get(home);
	}

	@Test
	public void soundButtonTogglesTheMuteFlagImageAndMusic() {
		// The controller is kept so the test can drive pause and resume afterwards.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		home.sound.performClick();
		assertTrue(PreferenceManager.getMute());
		assertEquals(R.drawable.soundoff_selector, image(home.sound.getBackground()));
		assertFalse(Music_Manager.Player.isPlaying());

		// Mute survives pause and resume: the off image stays and the music does not restart.
		controller.pause().resume();
		assertEquals(R.drawable.soundoff_selector, image(home.sound.getBackground()));
		assertFalse(Music_Manager.Player.isPlaying());

		home.sound.performClick();
		assertFalse(PreferenceManager.getMute());
		assertEquals(R.drawable.soundon_selector, image(home.sound.getBackground()));
		assertTrue(Music_Manager.Player.isPlaying());
	}

	@Test
	public void modeButtonsStoreTheModeAndOpenGateWay() {
		MainActivity home = home();
		// Each pair is a button id and the game mode it must store.
		int[][] modes = { { R.id.classicButton, 1 }, { R.id.timedButton, 3 }, { R.id.challengeButton, 4 } };
		for (int[] mode : modes) {
			home.findViewById(mode[0]).performClick();
			assertEquals(mode[1], PreferenceManager.getGameMode());
			// Since started consumes each intent, every pass of the loop checks the launch from
			// its own click.
			assertEquals(GateWay.class.getName(), started(home));
		}
	}

	@Test
	public void removeAdsButtonIsHiddenOnceRemovedOrFull() {
		// Each home() builds a new menu, which reads the remove and full flags at creation.
		assertEquals(View.VISIBLE, home().remove_ads.getVisibility());
		PreferenceManager.setRemove(true);
		assertEquals(View.GONE, home().remove_ads.getVisibility());
		PreferenceManager.setRemove(false);
		PreferenceManager.setFull();
		assertEquals(View.GONE, home().remove_ads.getVisibility());
		assertEquals(8, C.RAWS);
		C.RAWS = 7;
		C.bottom = 15;
	}

	@Test
	public void helpShowsTheTextsInTheGameFontAndCloses() {
		MainActivity home = home();
		home.help.performClick();
		// Help is built from the intent the menu launched.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertTrue(help.findViewById(R.id.scrollView1) instanceof ScrollView);
		// Every id in texts must show non-empty text set in the activity's typeface tf.
		for (int id : help.texts) {
			TextView text = (TextView) help.findViewById(id);
			assertTrue(text.getText().length() > 0);
			assertSame(help.tf, text.getTypeface());
		}
		assertEquals(help.getString(R.string.dangerText), ((TextView) help.findViewById(R.id.t24)).getText().toString());
		help.close.performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void removeAdsLeavesTheGameUnpaidWithTheStoreAsItIs() {
		MainActivity home = home();
		home.remove_ads.performClick();
		Remove_Adds screen = Robolectric.buildActivity(Remove_Adds.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// With nothing granted, a purchase comes back cancelled and restore finds nothing owned.
		// Neither flag is set and the screen stays open.
		screen.buy.performClick();
		screen.restore.performClick();
		assertFalse(PreferenceManager.isFull());
		assertFalse(PreferenceManager.getRemove());
		assertFalse(screen.isFinishing());
		screen.cancel.performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aBoughtProductSetsTheFullVersionAndRestoreFollowsTheStore() {
		// grant changes a static list shared by all tests, so finally revokes it whatever fails.
		try {
			IabHelper.grant(Remove_Adds.SKU_REMOVE_ADS, true);
			Remove_Adds screen = Robolectric.buildActivity(Remove_Adds.class).setup().get();
			// A purchase that succeeds sets both the full and remove flags and closes the screen.
			screen.buy.performClick();
			assertTrue(PreferenceManager.isFull());
			assertTrue(PreferenceManager.getRemove());
			assertTrue(screen.isFinishing());

			// Restore follows the store both ways: with the product revoked it clears both flags,
			// and once granted again it sets them.
			IabHelper.grant(Remove_Adds.SKU_REMOVE_ADS, false);
			screen = Robolectric.buildActivity(Remove_Adds.class).setup().get();
			screen.restore.performClick();
			assertFalse(PreferenceManager.isFull());
			assertFalse(PreferenceManager.getRemove());

			IabHelper.grant(Remove_Adds.SKU_REMOVE_ADS, true);
			screen.restore.performClick();
			assertTrue(PreferenceManager.isFull());
			assertTrue(PreferenceManager.getRemove());
		} finally {
			IabHelper.grant(Remove_Adds.SKU_REMOVE_ADS, false);
		}
	}
}
