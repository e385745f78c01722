/*
 * Tests TimedArrayManager directly, along with TimedGameView.reload and its level settings. The
 * board here sends nothing through a handler, so tap does not idle a looper.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The timed board's rules: TimedArrayManager, and TimedGameView.reload. Cells are 10 units square
 * from the origin; the board starts EMPTY but for the pieces a test puts down.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedRulesTest {
	TimedArrayManager m;

	@Before
	public void board() {
		C.RAWS = 7;
		C.COLUMNS = 15;
		TextureManager.texWidth = TextureManager.texHeight = 10;
		TextureManager.leftMargin = TextureManager.bottomMargin = 0;
		m = new TimedArrayManager();
		m.no_of_eggs = 3;
		m.Calculate(0, 0);
		for (int[] row : m.pos)
			Arrays.fill(row, C.EMPTY);
	}

	void tap(int raw, int column) {
		m.handleTouch(column * 10 + 5, raw * 10 + 5);
	}

	@Test
	public void reloadSetsTheTargetTimeAndColoursByLevel() {
		// Level 9 gives a target of 240, a total of 80 and three colours. The bottom row is filled
		// with colours 0 to 9 and the top row stays EMPTY.
		PreferenceManager.setGameMode(3);
		PreferenceManager.putScore(100, 9);
		TimedGameView view = new TimedGameView();
		view.reload();
		assertEquals(240, view.manager.TargetDiamonds);
		assertEquals(80, TimedGameView.tManager.total);
		assertEquals(3, view.manager.no_of_eggs);
		assertEquals(100, view.manager.totalScore);
		for (int j = 0; j < C.COLUMNS; j++) {
			assertTrue(view.manager.pos[0][j] >= 0 && view.manager.pos[0][j] <= 9);
			assertEquals(C.EMPTY, view.manager.pos[C.RAWS - 1][j]);
		}

		// At level 29 the target is 390 with four colours.
		PreferenceManager.putScore(100, 29);
		view.reload();
		assertEquals(390, view.manager.TargetDiamonds);
		assertEquals(4, view.manager.no_of_eggs);
	}

	@Test
	public void aMatchLowersTheTargetAndScoresAndTwoAreMarkedUnmatched() {
		m.TargetDiamonds = 10;
		m.pos[0][0] = m.pos[0][1] = m.pos[0][2] = 1;
		m.pos[4][4] = m.pos[4][5] = 2;
		tap(0, 1);
		// Here cleared cells hold plain NIL. Three pieces take the target from 10 to 7 and score
		// 75.
		assertEquals(C.NIL, m.pos[0][0]);
		assertEquals(C.NIL, m.pos[0][2]);
		assertEquals(7, m.TargetDiamonds);
		assertEquals(75, m.totalScore);

		tap(4, 4);
		assertEquals(2 + C.UNMATCH, m.pos[4][5]);
		assertEquals(7, m.TargetDiamonds);
		assertTrue(TimedGameView.isdeg);
	}

	@Test
	public void aTappedPowerFires() {
		m.TargetDiamonds = 10;
		// The blast clears all eight neighbours, diagonals included. Two pieces take the target
		// from 10 to 8.
		m.pos[1][1] = C.BLAST9;
		m.pos[0][0] = m.pos[2][2] = 1;
		tap(1, 1);
		assertEquals(C.BLAST9_ANIMATION, m.pos[1][1]);
		assertEquals(C.NIL, m.pos[0][0]);
		assertEquals(C.NIL, m.pos[2][2]);
		assertEquals(8, m.TargetDiamonds);

		m.pos[4][4] = C.HCONNECTOR;
		m.pos[4][3] = m.pos[4][2] = m.pos[4][1] = 0;
		m.pos[4][5] = 2;
		tap(4, 4);
		assertEquals(C.NIL, m.pos[4][1]);
		assertEquals(C.NIL, m.pos[4][5]);
		assertEquals(4, m.TargetDiamonds);
		// The connector clears four pieces, taking the target from 8 to 4 and adding 100 to the
		// blast's 50.
		assertEquals(50 + 100, m.totalScore);
	}

	@Test
	public void aNewRowRisesFromTheBottomUntilAColumnIsFull() {
		m.pos[0][0] = 1;
		m.pos[1][0] = 2;
		// Each column moves up one row, and row 0 gets new colours 0 to 9.
		m.add_newraw();
		assertArrayEquals(new int[] { 1, 2, C.EMPTY }, new int[] { m.pos[1][0], m.pos[2][0], m.pos[3][0] });
		for (int j = 0; j < C.COLUMNS; j++)
			assertTrue(m.pos[0][j] >= 0 && m.pos[0][j] <= 9);
		assertFalse(m.gameOver);

		// newCube on the top row leaves the cell EMPTY.
		m.newCube(C.RAWS - 1, 3);
		assertEquals(C.EMPTY, m.pos[C.RAWS - 1][3]);

		// With a piece in the top row of column 4, the next rise sets gameOver and leaves that
		// column's bottom piece where it was.
		m.pos[C.RAWS - 1][4] = 0;
		int bottom = m.pos[0][4];
		m.add_newraw();
		assertTrue(m.gameOver);
		assertEquals(bottom, m.pos[0][4]);
	}

	@Test
	public void aFadingCellInTheTopRowDoesNotLoseTheLevel() {
		// A fading NIL cell at the top counts as free: the piece below rises into it. The rise
		// after that ends the game.
		m.pos[C.RAWS - 1][0] = C.NIL;
		m.pos[C.RAWS - 2][0] = 3;
		m.add_newraw();
		assertFalse(m.gameOver);
		assertEquals(3, m.pos[C.RAWS - 1][0]);
		m.add_newraw();
		assertTrue(m.gameOver);
	}

	@Test
	public void onlyOneRowIsToldApart() {
		// An empty board counts as one row, and so does one with pieces only in row 0. A single
		// piece in row 1 makes it false.
		assertTrue(m.isOnly1Raw());
		m.pos[0][6] = 2;
		assertTrue(m.isOnly1Raw());
		m.pos[1][6] = 2;
		assertFalse(m.isOnly1Raw());
	}

	@Test
	public void anEmptiedColumnIsClosedUp() {
		// Column 1 is empty between two filled columns. adjustscreen moves column 2 left into it,
		// leaving column 2 EMPTY. A second call finds no gap and changes nothing.
		m.pos[0][0] = 1;
		m.pos[0][2] = 2;
		m.pos[1][2] = 0;
		m.adjustscreen();
		assertArrayEquals(new int[] { 1, 2, 0, C.EMPTY }, new int[] { m.pos[0][0], m.pos[0][1], m.pos[1][1], m.pos[0][2] });
		m.adjustscreen();
		assertEquals(2, m.pos[0][1]);
	}
}
