/*
 * Tests, under Robolectric, the screen that comes between choosing a mode and playing it, and the
 * rating prompt it can open. The gate helper stores a game mode and then builds the activity.
 * Saved level, score and the visit counter live in PreferenceManager, so they carry from one build
 * to the next within a test. MenuTest's helpers read which activity was launched next and which
 * resource a drawable came from.
 */
package com.welritia.icecreamcrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welritia.libgdxstuffs.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * GateWay and the rating prompt it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GateWayTest {
	/**
	 * The mode is stored before build and setup, so the activity already sees it while it is being
	 * created.
	 */
	static GateWay gate(int mode) {
		PreferenceManager.setGameMode(mode);
		return Robolectric.buildActivity(GateWay.class).setup().get();
	}

	@Test
	public void newGameStartsEachModeFromLevelZeroWithItsLogo() {
		// The three arrays line up by index: mode 1 goes with the classic logo and
		// ClassicActivity, 3 with timed, and 4 with challenge.
		int[] modes = { 1, 3, 4 };
		int[] logos = { R.drawable.classiclogo, R.drawable.timedlogo, R.drawable.challengelogo };
		Class<?>[] games = { ClassicActivity.class, TimedActivity.class, ChallengeActivity.class };
		for (int i = 0; i < 3; i++) {
			PreferenceManager.setGameMode(modes[i]);
			// Score 900 at level 7 is saved first, so the zero checks after the click show that a
			// new game resets both values.
			PreferenceManager.putScore(900, 7);
			GateWay gate = gate(modes[i]);
			assertEquals(logos[i], MenuTest.image(gate.gameLogo.getDrawable()));
			gate.newButton.performClick();
			assertEquals(0, PreferenceManager.getLevel());
			assertEquals(0, PreferenceManager.getScore());
			assertEquals(games[i].getName(), MenuTest.started(gate));
			// After launching the game, GateWay also finishes itself, so back from the game does
			// not return here.
			assertTrue(gate.isFinishing());
		}
	}

	@Test
	public void continueIsRefusedAtLevelZeroAndElseOpensTheSavedLevel() {
		GateWay gate = gate(1);
		// With nothing saved the level is 0: the continue button is disabled and drawn at image
		// alpha 80.
		assertFalse(gate.ContinueButton.isEnabled());
		assertEquals(80, gate.ContinueButton.getImageAlpha());

		// Stores score 300 at level 2. The game screen below shows these as "03" and "000300": the
		// level one higher and the score padded to six digits.
		PreferenceManager.putScore(300, 2);
		// The screen is built again so that it reads the progress just saved.
		gate = gate(1);
		assertTrue(gate.ContinueButton.isEnabled());
		gate.ContinueButton.performClick();
		Intent game = shadowOf(gate).getNextStartedActivity();
		// The game is built from the intent continue launched, so the check covers both that
		// intent and the saved state the game reads.
		ClassicActivity classic = Robolectric.buildActivity(ClassicActivity.class, game).setup().get();
		assertEquals("03", classic.level_txt.getText().toString());
		assertEquals("000300", classic.score_txt.getText().toString());
	}

	@Test
	public void backCloses() {
		GateWay gate = gate(3);
		gate.BackButton.performClick();
		assertTrue(gate.isFinishing());
		// Back launches nothing.
		assertNull(MenuTest.started(gate));
	}

	@Test
	public void ratingPromptOpensOnTheSixthVisitOnly() {
		// Each gate(1) build counts as one visit. Of seven visits, only the sixth opens
		// RateAppActivity.
		for (int visit = 1; visit <= 7; visit++)
			assertEquals(visit == 6 ? RateAppActivity.class.getName() : null, MenuTest.started(gate(1)));
	}

	/**
	 * Six increments put the counter at the prompt's point, and the prompt is built directly
	 * rather than through a sixth GateWay.
	 */
	static RateAppActivity prompt() {
		for (int visit = 0; visit < 6; visit++)
			PreferenceManager.incCounter();
		return Robolectric.buildActivity(RateAppActivity.class).setup().get();
	}

	@Test
	public void ratingButtonsLeaveTheCounterAsSaid() {
		RateAppActivity rate = prompt();
		assertEquals(rate.getString(R.string.rateText), ((TextView) rate.findViewById(R.id.rate_txt)).getText().toString());
		// Close puts the counter back to 0 and ends the prompt.
		rate.close.performClick();
		assertEquals(0, PreferenceManager.getCounter());
		assertTrue(rate.isFinishing());

		rate = prompt();
		rate.rateNever.performClick();
		// "Never" leaves the counter above 6, and the visit that follows opens no prompt.
		assertTrue(PreferenceManager.getCounter() > 6);
		assertNull(MenuTest.started(gate(1)));

		PreferenceManager.setCounter();
		rate = prompt();
		rate.ratenow.performClick();
		// "Rate now" sends a view intent to the app's store page and sets the counter back to 0.
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.welritia.icecreamcrush", store.getDataString());
		assertEquals(0, PreferenceManager.getCounter());
	}
}
