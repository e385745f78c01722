/*
 * Tests the classic board through handleTouch, with messages to ClassicActivity.gameHandler
 * collected in sent. The later tests build a ClassicGameView and call reload, collectCoins,
 * moveCoins, update and gameup directly. Their level and score come from PreferenceManager. The
 * @Before method resets the static sizes, the handler and the shared clock, and is also called
 * again inside a test.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.welritia.icecreamcrush.ClassicActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The classic board's rules: ClassicArrayManager, and the coin and level rules of
 * ClassicGameView that need no GL. Cells are 10 units square from the origin; the board starts
 * EMPTY but for the pieces a test puts down.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicRulesTest {
	ClassicArrayManager m;
	List<Integer> sent = new ArrayList<Integer>();

	@Before
	public void board() {
		C.RAWS = 7;
		C.COLUMNS = 15;
		TextureManager.texWidth = TextureManager.texHeight = 10;
		TextureManager.leftMargin = TextureManager.bottomMargin = 0;
		ClassicActivity.gameHandler = new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what));
		ClassicGameView.tManager = new TimeManager();
		m = new ClassicArrayManager();
		m.no_of_eggs = 3;
		m.Calculate(0, 0);
		for (int[] row : m.pos)
			Arrays.fill(row, C.EMPTY);
	}

	void tap(int raw, int column) {
		m.handleTouch(column * 10 + 5, raw * 10 + 5);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aGroupOfThreeClearsAndScores25Each() {
		// Three colour-2 pieces form an L, with a colour-1 piece next to them. On this board
		// cleared cells keep their colour plus NIL.
		m.pos[0][0] = m.pos[0][1] = m.pos[1][1] = 2;
		m.pos[0][2] = 1;
		tap(0, 0);
		assertEquals(2 + C.NIL, m.pos[0][0]);
		assertEquals(2 + C.NIL, m.pos[0][1]);
		assertEquals(2 + C.NIL, m.pos[1][1]);
		assertEquals(1, m.pos[0][2]);
		assertEquals(75, m.totalScore);
		// Score is 25 per piece, so 75. The colour-2 counter starts at 85 and drops by the three
		// pieces cleared.
		assertEquals(85 - 3, m.diamondCounter[2]);
	}

	@Test
	public void twoDoNotClearAndAreMarkedUnmatched() {
		m.pos[3][3] = m.pos[3][4] = 1;
		tap(3, 4);
		assertEquals(1 + C.UNMATCH, m.pos[3][3]);
		assertEquals(1 + C.UNMATCH, m.pos[3][4]);
		assertEquals(0, m.totalScore);
		// A failed tap scores nothing and sets isdeg.
		assertTrue(ClassicGameView.isdeg);
	}

	@Test
	public void eachPowerClearsItsCells() {
		// BLAST9 in the corner clears its neighbours of any colour. The colour-0 piece two cells
		// away stays.
		m.pos[0][0] = C.BLAST9;
		m.pos[0][1] = 1;
		m.pos[1][1] = 2;
		m.pos[2][2] = 0;
		tap(0, 0);
		assertEquals(C.BLAST9_ANIMATION, m.pos[0][0]);
		assertEquals(1 + C.NIL, m.pos[0][1]);
		assertEquals(2 + C.NIL, m.pos[1][1]);
		assertEquals(0, m.pos[2][2]);

		board();
		m.pos[3][3] = C.THUNDER;
		m.pos[3][9] = 1;
		m.pos[6][3] = 2;
		tap(3, 3);
		// As on the challenge board, thunder clears its row or its column, read from the animation
		// left in its cell.
		if (m.pos[3][3] == C.DISCHARGE_RAW_ANIMATION)
			assertArrayEquals(new int[] { 1 + C.NIL, 2 }, new int[] { m.pos[3][9], m.pos[6][3] });
		else
			assertArrayEquals(new int[] { 1, 2 + C.NIL }, new int[] { m.pos[3][9], m.pos[6][3] });

		board();
		m.pos[0][0] = C.COLORBOMB;
		m.pos[4][4] = m.pos[5][6] = 0;
		m.pos[6][6] = 1;
		tap(0, 0);
		assertEquals(C.NIL, m.pos[0][0]);
		assertEquals(m.pos[4][4], m.pos[5][6]);
		// The bomb clears one colour at 25 a piece. If it picks colour 0, that is two pieces for
		// 50. If it picks colour 1, the single piece gives 25.
		assertEquals(m.totalScore, (m.pos[4][4] == C.NIL ? 50 : 0) + (m.pos[6][6] == 1 + C.NIL ? 25 : 0));

		board();
		// The horizontal connector clears both side neighbours, whatever their colour, and leaves
		// the piece above.
		m.pos[2][5] = C.HCONNECTOR;
		m.pos[2][4] = 1;
		m.pos[2][6] = 2;
		m.pos[1][5] = 0;
		tap(2, 5);
		assertArrayEquals(new int[] { C.NIL, C.NIL, 0 }, new int[] { m.pos[2][4], m.pos[2][6], m.pos[1][5] });

		// The vertical connector clears above and below and leaves the piece beside it.
		board();
		m.pos[2][5] = C.VCONNECTOR;
		m.pos[1][5] = 1;
		m.pos[3][5] = 2;
		m.pos[2][4] = 0;
		tap(2, 5);
		assertArrayEquals(new int[] { C.NIL, C.NIL, 0 }, new int[] { m.pos[1][5], m.pos[3][5], m.pos[2][4] });
	}

	@Test
	public void timePiecesAndTheDangerPiece() {
		m.pos[0][0] = C.PLUS5BOMB;
		m.pos[0][2] = C.LESS5BOMB;
		m.pos[0][4] = C.DANGERBOMB;
		tap(0, 0);
		assertEquals(35, ClassicGameView.tManager.total);
		// Each time piece turns into its own animation cell once tapped.
		assertEquals(C.PLUS_5_ANIMATION, m.pos[0][0]);
		tap(0, 2);
		assertEquals(30, ClassicGameView.tManager.total);
		assertEquals(C.LESS_5_ANIMATION, m.pos[0][2]);
		tap(0, 4);
		assertEquals(Arrays.asList(6), sent);
	}

	@Test
	public void aCoinAppearsInTheTopRowWhenItsColoursCounterRunsOut() {
		// With the colour-1 counter at 3, clearing three colour-1 pieces uses it up. Exactly one
		// COIN2 then appears in the top row, so coin index 1 goes with COIN2.
		m.diamondCounter[1] = 3;
		m.pos[0][0] = m.pos[0][1] = m.pos[0][2] = 1;
		tap(0, 1);
		assertTrue(m.coin_introduced[1]);
		int coins = 0;
		for (int j = 0; j < C.COLUMNS; j++)
			coins += m.pos[C.RAWS - 1][j] == C.COIN2 ? 1 : 0;
		assertEquals(1, coins);
	}

	@Test
	public void aCoinWaitsForAColourInTheTopRow() {
		// The whole top row is fading, so no cell can take the coin. The counter is spent but the
		// coin waits.
		Arrays.fill(m.pos[C.RAWS - 1], C.NIL);
		m.diamondCounter[1] = 3;
		m.pos[0][0] = m.pos[0][1] = m.pos[0][2] = 1;
		tap(0, 1);
		assertTrue(m.diamondCounter[1] <= 0);
		assertFalse(m.coin_introduced[1]);
		for (int j = 0; j < C.COLUMNS; j++)
			assertEquals(C.NIL, m.pos[C.RAWS - 1][j]);

		// Once a coloured piece sits in the top row, the next tap places the coin there. Here that
		// tap lands on an already cleared cell.
		m.pos[C.RAWS - 1][5] = 2;
		tap(0, 0);
		assertTrue(m.coin_introduced[1]);
		assertEquals(C.COIN2, m.pos[C.RAWS - 1][5]);
	}

	@Test
	public void reloadStartsTheNextLevel() {
		// With level 25 saved, reload gives level 26, four colours, a 300-unit clock and the saved
		// score, and it posts message 4.
		PreferenceManager.setGameMode(1);
		PreferenceManager.putScore(1200, 25);
		ClassicGameView view = new ClassicGameView();
		view.reload();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(26, view.level);
		assertEquals(4, view.manager.no_of_eggs);
		assertEquals(300, ClassicGameView.tManager.total);
		assertEquals(1200, view.manager.totalScore);
		assertEquals(Arrays.asList(4), sent);
	}

	@Test
	public void coinsAreCollectedAtTheBottomAndTheLevelPassesWhenAllAreIn() {
		ClassicGameView view = new ClassicGameView();
		view.reload();
		shadowOf(Looper.getMainLooper()).idle();
		// Two colours means two coins must pass.
		view.manager.no_of_eggs = 2;
		sent.clear();
		view.manager.pos[0][3] = C.COIN2;
		view.manager.pos[1][5] = C.COIN1;
		// Only a coin in the bottom row is collected. Its cell becomes NIL and coin_reached[1] is
		// set; the coin in row 1 stays.
		view.collectCoins();
		assertEquals(C.NIL, view.manager.pos[0][3]);
		assertEquals(C.COIN1, view.manager.pos[1][5]);
		assertTrue(view.manager.coin_reached[1]);
		// Forty frames are enough for the coin to finish passing. gameup stays false while coin 0
		// has not passed.
		for (int frame = 0; frame < 40; frame++)
			view.moveCoins();
		assertTrue(view.manager.coin_passed[1]);
		assertFalse(view.gameup());

		view.manager.coin_passed[0] = true;
		// With both coins in, the first 29 updates send no 3. The 30th sends 1, 2 and 3.
		for (int frame = 1; frame < 30; frame++)
			view.update();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sent.contains(3));
		view.update();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sent.containsAll(Arrays.asList(1, 2, 3)));
	}

	@Test
	public void theLevelIsLostWhenTheTimeRunsOut() {
		ClassicGameView view = new ClassicGameView();
		view.reload();
		shadowOf(Looper.getMainLooper()).idle();
		sent.clear();
		// With no time left, one update posts message 6, as the danger piece does, and sets
		// mid_screen.
		ClassicGameView.tManager.total = 0;
		view.update();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(6), sent);
		assertTrue(ClassicGameView.mid_screen);
	}
}
