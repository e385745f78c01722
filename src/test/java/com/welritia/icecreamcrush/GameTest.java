/*
 * Robolectric tests that drive the Classic, Timed and Challenge activities without the board: they
 * post messages straight to the activities' static game handlers, then read the labels, popups and
 * results that follow. The helpers drain the main looper after each step, and next() pops the next
 * activity started for a result and checks its class and request code. Each test then builds that
 * popup from the same intent and feeds its result back with receiveResult, as the system would.
 * Game mode, level and score in PreferenceManager, and the static flags on the game views and C,
 * carry over between steps, so tests set the game mode before building.
 */
package com.welritia.icecreamcrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.google.android.gms.ads.AdView;
import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.ChallengeGameView;
import com.welritia.libgdxstuffs.ClassicGameView;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.TextureManager;
import com.welritia.libgdxstuffs.TimedGameView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/**
 * The three game screens around the board: labels, quit, level result, help popup. The GL board
 * does not run here, so the tests do the render thread's part: reload, and the messages the
 * board sends.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Runs only the messages and runnables already due on the main looper; delayed ones, such as
	 * the splash hide, need idleMainLooper with a time span.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The handlers are static fields on the activity classes, so tests reach them without the
	 * instance; draining right after the send makes the resulting UI change visible to the next
	 * assert.
	 */
	static void send(android.os.Handler handler, int what, Object obj) {
		handler.sendMessage(Message.obtain(handler, what, obj));
		idle();
	}

	/**
	 * After the build, reload and idle do the board's start-up here, so the level and score labels
	 * are filled before any test reads them.
	 */
	static ClassicActivity classic() {
		PreferenceManager.setGameMode(1);
		ClassicActivity game = Robolectric.buildActivity(ClassicActivity.class).setup().get();
		game.gameComponent.reload();
		idle();
		return game;
	}

	/**
	 * Counts only direct AdView children of the frame; the tests use it to check that pausing and
	 * resuming leaves exactly one banner.
	 */
	static int ads(ViewGroup frame) {
		int n = 0;
		for (int i = 0; i < frame.getChildCount(); i++)
			if (frame.getChildAt(i) instanceof AdView)
				n++;
		return n;
	}

	/**
	 * Request code 2 is used for the quit popup and 1 for the level result throughout these tests;
	 * the returned intent lets a test build that popup and hand its result back.
	 */
	static IntentForResult next(Activity game, Class<?> screen, int request) {
		IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(screen.getName(), next.intent.getComponent().getClassName());
		assertEquals(request, next.requestCode);
		return next;
	}

	/**
	 * The splash is visible at first and gone once 3 seconds of looper time pass; touch_lock is
	 * false by then.
	 */
	@Test
	public void newClassicGameOpensAtLevelOneAndQuitAsksFirst() {
		ClassicActivity game = classic();
		assertEquals("Level: 01", game.level_txt.getText().toString());
		assertEquals("000000", game.score_txt.getText().toString());
		assertEquals(View.VISIBLE, game.splash.getVisibility());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.GONE, game.splash.getVisibility());
		assertFalse(ClassicGameView.touch_lock);

		// Home opens QuitConfirm and sets mid_screen; a cancelled result clears mid_screen and
		// leaves pauseTime at 0.
		game.home.performClick();
		IntentForResult quit = next(game, QuitConfirm.class, 2);
		assertTrue(ClassicGameView.mid_screen);
		QuitConfirm popup = Robolectric.buildActivity(QuitConfirm.class, quit.intent).setup().get();
		popup.no.performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
		shadowOf(game).receiveResult(quit.intent, Activity.RESULT_CANCELED, null);
		assertFalse(ClassicGameView.mid_screen);
		// The 0 delta makes this an exact float comparison.
		assertEquals(0, ClassicGameView.tManager.pauseTime, 0);
		// Coming back from the popup leaves one banner on the board.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
		assertEquals(1, ads(game.play_board_container));

		// Back follows the same path as home, and an OK result from the popup finishes the game.
		game.onBackPressed();
		quit = next(game, QuitConfirm.class, 2);
		popup = Robolectric.buildActivity(QuitConfirm.class, quit.intent).setup().get();
		popup.yes.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
		shadowOf(game).receiveResult(quit.intent, Activity.RESULT_OK, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void passedLevelIsStoredAndNextPlaysTheNextLevel() {
		ClassicActivity game = classic();
		// Message 2 carries the score as a Long and message 3 ends the level as passed; the level
		// and score are stored before the player picks anything.
		send(ClassicActivity.gameHandler, 2, 450L);
		send(ClassicActivity.gameHandler, 3, null);
		IntentForResult result = next(game, LevelUp.class, 1);
		LevelUp up = Robolectric.buildActivity(LevelUp.class, result.intent).setup().get();
		assertEquals(R.drawable.levelup_text, MenuTest.image(up.status.getBackground()));
		assertEquals(1, PreferenceManager.getLevel());
		assertEquals(450, PreferenceManager.getScore());

		// Next returns RESULT_OK, which moves the game to level 2 and keeps the stored score of
		// 450.
		up.next.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
		shadowOf(game).receiveResult(result.intent, Activity.RESULT_OK, null);
		idle();
		assertEquals("Level: 02", game.level_txt.getText().toString());
		assertEquals(450, game.gameComponent.score);
	}

	@Test
	public void lostLevelOffersReplayOfTheSameLevelAndHomeCloses() {
		ClassicActivity game = classic();
		// Message 6 ends the level as lost: the result screen shows game_over and a replay button,
		// and the stored level stays 0.
		send(ClassicActivity.gameHandler, 6, null);
		IntentForResult result = next(game, LevelUp.class, 1);
		LevelUp up = Robolectric.buildActivity(LevelUp.class, result.intent).setup().get();
		assertEquals(R.drawable.game_over, MenuTest.image(up.status.getBackground()));
		assertEquals(R.drawable.replay_selectore, MenuTest.image(up.next.getBackground()));
		assertEquals(0, PreferenceManager.getLevel());
		// Replay returns RESULT_FIRST_USER, which restarts the same level, so the label still
		// reads level 1.
		up.next.performClick();
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(up).getResultCode());
		shadowOf(game).receiveResult(result.intent, Activity.RESULT_FIRST_USER, null);
		idle();
		assertEquals("Level: 01", game.level_txt.getText().toString());

		// A second result screen from the same intent checks home: result code 0 finishes the
		// game.
		up = Robolectric.buildActivity(LevelUp.class, result.intent).setup().get();
		up.home.performClick();
		assertEquals(0, shadowOf(up).getResultCode());
		shadowOf(game).receiveResult(result.intent, 0, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void facebookOpensTheFeedDialogWithTheMessage() {
		// The extras are built by hand, so LevelUp is tested alone; only the feed intent it starts
		// is checked.
		Intent result = new Intent().putExtra("level", 3).putExtra("score", 900L).putExtra("pass", true);
		LevelUp up = Robolectric.buildActivity(LevelUp.class, result).setup().get();
		up.fButton.performClick();
		Intent feed = shadowOf(up).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, feed.getAction());
		Uri uri = feed.getData();
		assertEquals("/dialog/feed", uri.getPath());
		assertEquals(up.APP_ID, uri.getQueryParameter("app_id"));
		assertTrue(uri.getQueryParameter("description").startsWith("Enjoying world's one"));
		assertEquals("Ice-Cream Crush", uri.getQueryParameter("name"));
	}

	@Test
	public void helpOpensOnLevelZeroWithThePictureOfTheMode() {
		Activity[] games = { classic(), Robolectric.buildActivity(TimedActivity.class).setup().get(),
				challenge() };
		android.os.Handler[] handlers = { ClassicActivity.gameHandler, TimedActivity.gameHandler, ChallengeActivity.gameHandler };
		// Classic opens help with code 7, the other two modes with code 8.
		int[] codes = { 7, 8, 8 };
		int[] modes = { 1, 3, 4 };
		int[] pictures = { R.drawable.classic_help, R.drawable.time_help, R.drawable.challenge_help };
		for (int i = 0; i < 3; i++) {
			// Each mode is reset to true before the send so that the assert after it proves that
			// this handler cleared it.
			C.isVisible = true;
			send(handlers[i], codes[i], null);
			assertFalse(C.isVisible);
			Intent popup = shadowOf(games[i]).getNextStartedActivity();
			assertEquals(classicHelp.class.getName(), popup.getComponent().getClassName());
			// The game mode is set before the help popup is built because the popup's picture
			// follows that mode, not the intent.
			PreferenceManager.setGameMode(modes[i]);
			classicHelp help = Robolectric.buildActivity(classicHelp.class, popup).setup().get();
			assertEquals(pictures[i], MenuTest.image(((View) help.close.getParent()).getBackground()));
			help.close.performClick();
			assertTrue(help.isFinishing());
		}
	}

	static ChallengeActivity challenge() {
		PreferenceManager.setGameMode(4);
		// The same blank Sprite assignment precedes every Challenge build in these tests.
		TextureManager.danger_sprite = new Sprite();
		return Robolectric.buildActivity(ChallengeActivity.class).setup().get();
	}

	@Test
	public void timedGameOpensAtLevelOneAndQuitsAndPlaysOn() {
		PreferenceManager.setGameMode(3);
		ActivityController<TimedActivity> controller = Robolectric.buildActivity(TimedActivity.class).setup();
		TimedActivity game = controller.get();
		game.gameComponent.reload();
		// The timed label holds the bare level number, with no prefix; message 1 carries the timer
		// text as its object.
		assertEquals("01", game.level_txt.getText().toString());
		send(TimedActivity.gameHandler, 1, "00:42");
		assertEquals("00:42", game.timer_txt.getText().toString());

		game.home.performClick();
		IntentForResult quit = next(game, QuitConfirm.class, 2);
		assertTrue(TimedGameView.mid_screen);
		shadowOf(game).receiveResult(quit.intent, Activity.RESULT_CANCELED, null);
		assertFalse(TimedGameView.mid_screen);

		send(TimedActivity.gameHandler, 2, 375L);
		send(TimedActivity.gameHandler, 3, null);
		IntentForResult result = next(game, LevelUp.class, 1);
		Robolectric.buildActivity(LevelUp.class, result.intent).setup();
		assertEquals(1, PreferenceManager.getLevel());
		shadowOf(game).receiveResult(result.intent, Activity.RESULT_OK, null);
		// The new level and banner are checked after a pause and resume cycle.
		controller.pause().resume();
		assertEquals("02", game.level_txt.getText().toString());
		assertEquals(1, ads(game.play_board_container));

		send(TimedActivity.gameHandler, 6, null);
		result = next(game, LevelUp.class, 1);
		// A lost timed level sends pass false to the result screen, and result code 0 then
		// finishes the game.
		assertFalse(result.intent.getBooleanExtra("pass", true));
		shadowOf(game).receiveResult(result.intent, 0, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void timedGameShowsTheCountLeft() {
		PreferenceManager.setGameMode(3);
		TimedActivity game = Robolectric.buildActivity(TimedActivity.class).setup().get();
		// arg1 of message 1 is the count shown; a negative value shows as 0, so the label never
		// goes below zero.
		TimedActivity.gameHandler.sendMessage(Message.obtain(TimedActivity.gameHandler, 1, 150, 0, "00:42"));
		idle();
		assertEquals("150", game.count_txt.getText().toString());
		TimedActivity.gameHandler.sendMessage(Message.obtain(TimedActivity.gameHandler, 1, -77, 0, "00:40"));
		idle();
		assertEquals("0", game.count_txt.getText().toString());
	}

	@Test
	public void challengeGameShowsProgressQuitsAndPlaysOn() {
		ActivityController<ChallengeActivity> controller = Robolectric.buildActivity(ChallengeActivity.class);
		PreferenceManager.setGameMode(4);
		TextureManager.danger_sprite = new Sprite();
		ChallengeActivity game = controller.setup().get();
		assertEquals("01", game.level_txt.getText().toString());
		assertEquals(0, game.ProgressBar.getProgress());
		long now = SystemClock.uptimeMillis();
		// A tap on the progress bar must leave it at 0: touch does not move it.
		game.ProgressBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 190, 10, 0));
		game.ProgressBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 190, 10, 0));
		assertEquals(0, game.ProgressBar.getProgress());

		game.gameComponent.reload();
		Message progress = Message.obtain(ChallengeActivity.gameHandler, 1, "00:40");
		// Progress comes from arg1, here a quarter of the total computed by reload.
		progress.arg1 = game.gameComponent.totle_icecream / 4;
		ChallengeActivity.gameHandler.sendMessage(progress);
		idle();
		assertEquals(75, game.ProgressBar.getProgress());

		game.onBackPressed();
		IntentForResult quit = next(game, QuitConfirm.class, 2);
		assertTrue(ChallengeGameView.mid_screen);
		shadowOf(game).receiveResult(quit.intent, Activity.RESULT_CANCELED, null);
		assertFalse(ChallengeGameView.mid_screen);

		// Message 3 alone ends the level; no score message is sent first.
		send(ChallengeActivity.gameHandler, 3, null);
		IntentForResult result = next(game, LevelUp.class, 1);
		Robolectric.buildActivity(LevelUp.class, result.intent).setup();
		shadowOf(game).receiveResult(result.intent, Activity.RESULT_OK, null);

		// An ad opened over the game shows the splash once on return.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// The ad opens while the game is paused, so C.isAd is set before resume; resume then
		// clears it and shows the splash.
		controller.pause();
		new ToastAdListener(game).onAdOpened();
		assertTrue(C.isAd);
		controller.resume();
		assertEquals("02", game.level_txt.getText().toString());
		assertEquals(1, ads(game.play_board_container));
		assertEquals(View.VISIBLE, game.splash.getVisibility());
		assertFalse(C.isAd);
		// Two more seconds of looper time hide the splash again.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.GONE, game.splash.getVisibility());
	}
}
