/*
 * Tests the challenge board by tapping through handleTouch. Messages posted to
 * ChallengeActivity.gameHandler are collected in sent. The @Before method resets static sizes,
 * texture metrics, the handler and the shared clock. It is also called again inside a test to
 * start a case over. tap idles the main looper so posted messages arrive before the asserts.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.welritia.icecreamcrush.ChallengeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The challenge board's rules (ChallengeArrayManager) and the clock all boards share
 * (TimeManager). Cells are 10 units square from the origin; the board starts EMPTY but for the
 * pieces a test puts down.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRulesTest {
	ChallengeArrayManager m;
	List<Integer> sent = new ArrayList<Integer>();

	@Before
	public void board() {
		C.RAWS = 7;
		C.COLUMNS = 15;
		TextureManager.texWidth = TextureManager.texHeight = 10;
		TextureManager.leftMargin = TextureManager.bottomMargin = 0;
		// The callback records each message's what and returns true from add, so the message
		// counts as handled.
		ChallengeActivity.gameHandler = new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what));
		ChallengeGameView.tManager = new TimeManager();
		m = new ChallengeArrayManager();
		m.no_of_eggs = 3;
		// Calculate runs before the fill, so the fill overwrites whatever it placed.
		// TargetDiamonds starts at 100 so each drop can be read off.
		m.Calculate(0, 0);
		m.TargetDiamonds = 100;
		for (int[] row : m.pos)
			Arrays.fill(row, C.EMPTY);
	}

	void tap(int raw, int column) {
		// The tap lands at the centre of the cell: row 2, column 1 becomes x 15, y 25.
		m.handleTouch(column * 10 + 5, raw * 10 + 5);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aGroupClearsAndLowersTheTargetByItsSizeAndTwoDoNot() {
		// Four colour-2 pieces form an L. Tapping one clears all four, so the target goes from 100
		// to 96 and the score reaches 100.
		m.pos[0][0] = m.pos[0][1] = m.pos[1][1] = m.pos[2][1] = 2;
		tap(2, 1);
		assertEquals(C.NIL, m.pos[0][0]);
		assertEquals(C.NIL, m.pos[2][1]);
		assertEquals(96, m.TargetDiamonds);
		assertEquals(100, m.totalScore);

		// A group of only two stays on the board; both pieces are marked colour plus UNMATCH and
		// the target does not move.
		m.pos[5][5] = m.pos[5][6] = 1;
		tap(5, 5);
		assertEquals(1 + C.UNMATCH, m.pos[5][6]);
		assertEquals(96, m.TargetDiamonds);
	}

	@Test
	public void eachPowerClearsItsCells() {
		// BLAST9 sits in the top-right corner with three colour-0 neighbours. Only those three
		// clear (target 97); the colour-0 piece two cells away stays.
		m.pos[C.RAWS - 1][C.COLUMNS - 1] = C.BLAST9;
		m.pos[C.RAWS - 1][C.COLUMNS - 2] = m.pos[C.RAWS - 2][C.COLUMNS - 1] = m.pos[C.RAWS - 2][C.COLUMNS - 2] = 0;
		m.pos[C.RAWS - 3][C.COLUMNS - 3] = 0;
		tap(C.RAWS - 1, C.COLUMNS - 1);
		assertEquals(97, m.TargetDiamonds);
		assertEquals(0, m.pos[C.RAWS - 3][C.COLUMNS - 3]);

		board();
		m.pos[3][3] = C.THUNDER;
		m.pos[3][12] = 1;
		m.pos[0][3] = 2;
		tap(3, 3);
		// Thunder clears its row or its column. The animation left in its cell tells which, and
		// exactly one of the two pieces is cleared, taking the target to 99.
		boolean raw = m.pos[3][3] == C.DISCHARGE_RAW_ANIMATION;
		assertEquals(raw ? C.NIL : 1, m.pos[3][12]);
		assertEquals(raw ? 2 : C.NIL, m.pos[0][3]);
		assertEquals(99, m.TargetDiamonds);

		board();
		m.pos[6][0] = C.COLORBOMB;
		m.pos[1][1] = m.pos[1][3] = 1;
		tap(6, 0);
		// The colour bomb treats both colour-1 pieces alike: both are cleared or both are left.
		assertEquals(m.pos[1][1], m.pos[1][3]);

		board();
		m.pos[2][2] = C.HCONNECTOR;
		m.pos[2][1] = m.pos[2][3] = m.pos[2][4] = m.pos[2][5] = 1;
		m.pos[3][2] = 1;
		tap(2, 2);
		// The horizontal connector clears pieces along its row; the piece just below it stays.
		assertArrayEquals(new int[] { C.NIL, C.NIL, C.NIL, 1 }, new int[] { m.pos[2][1], m.pos[2][3], m.pos[2][5], m.pos[3][2] });

		board();
		m.pos[2][2] = C.VCONNECTOR;
		m.pos[1][2] = m.pos[3][2] = 1;
		m.pos[2][3] = 1;
		tap(2, 2);
		// The vertical connector clears along its column; the piece beside it stays.
		assertArrayEquals(new int[] { C.NIL, C.NIL, 1 }, new int[] { m.pos[1][2], m.pos[3][2], m.pos[2][3] });
	}

	@Test
	public void timePiecesAddOrTakeFiveSecondsAndDangerEndsTheLevel() {
		m.pos[0][0] = C.PLUS5BOMB;
		m.pos[0][1] = C.LESS5BOMB;
		m.pos[0][2] = C.DANGERBOMB;
		tap(0, 0);
		// The clock's total starts at 30, so +5 makes 35 and −5 brings it back to 30. Neither
		// sends a message.
		assertEquals(35, ChallengeGameView.tManager.total);
		tap(0, 1);
		assertEquals(30, ChallengeGameView.tManager.total);
		assertTrue(sent.isEmpty());
		tap(0, 2);
		// Only the danger piece posts message 6.
		assertEquals(Arrays.asList(6), sent);
	}

	@Test
	public void clockCountsDownPausesAndResumes() {
		TimeManager clock = new TimeManager();
		// Moving the start back 12.5 s of 30 leaves 17.5 s, which shows as the digits 0, 0, 1, 7.
		clock.start_time -= 12500;
		clock.calculate();
		assertArrayEquals(new short[] { 0, 0, 1, 7 }, new short[] { clock.m1, clock.m2, clock.s1, clock.s2 });
		assertFalse(clock.over);

		clock.pause();
		double started = clock.start_time;
		// Pretends the pause lasted 5 s. Resume moves the start forward by at least that and
		// clears pauseTime. Elapsed time stays 7.5 s, so 22 s remain.
		clock.pauseTime -= 5000;
		clock.resume();
		assertTrue(clock.start_time >= started + 5000);
		assertEquals(0, clock.pauseTime, 0);
		clock.calculate();
		assertEquals(22, clock.rem);

		// A pause longer than the time left does not end the game on resume.
		clock.pause();
		// Moving both values back by 60 s makes a 60 s pause that resume cancels out, so the 22 s
		// left are kept.
		clock.start_time -= 60000;
		clock.pauseTime -= 60000;
		clock.resume();
		assertFalse(clock.over);
		assertEquals(22, clock.rem);

		// Another 30 s passes, which is more than the 22 s left, so calculate ends the clock.
		clock.start_time -= 30000;
		clock.calculate();
		assertTrue(clock.over);
	}
}
