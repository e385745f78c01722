/*
 * Keeps the challenge-mode board as a grid of cell codes in pos, fills it with random colors and
 * occasional power cubes, maps a touch to a cell and clears cells. A plain color touch goes to
 * destroy for a group match, codes 10 to 12 go to Three_power, and the rest go to handle_power,
 * whose effects can fire other power cells in turn. Each cleared plain cell becomes NIL, usually
 * adds 25 to totalScore and lowers TargetDiamonds. Calculate must run first, after TextureManager
 * sizes are set, since it creates rand and the cell edge coordinates.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.icecreamcrush.ChallengeActivity;

import java.util.Random;

public class ChallengeArrayManager  {

	/**
	 * DIAMONDS is 4, so generated colors are 0..3 only.
	 */
	int no_of_eggs = C.DIAMONDS;

	int pre_color = C.NIL;

	/**
	 * pos[row][column] holds each cell's code; x[c] and y[r] hold pixel edges of columns and rows.
	 */
	int pos[][] = new int[30][30];
	int[] x = new int[30];
	int[] y = new int[30];
	int[][] color_counter = new int[30][30];

	int color_reminder[][] = new int[30][30];
	int rowIndex;
	int columnIndex;

	int total_crushed = 0;
	int TargetDiamonds = 700;

	int screenWidth;
	int screenHeight;
	float color_value[][] = new float[30][30];

	int Animation_Counter[][] = new int[30][30];
	int Animation_delay_Counter[][] = new int[30][30];
	int Ba_Counter[][] = new int[30][30];
	int Ba_Counter1[][] = new int[30][30];
	int Ele_Counter[][] = new int[30][30];
	int speed[][] = new int[30][30];

	boolean minus_two_flag = false;

	Random rand;
	long totalScore = 0;

	public ChallengeArrayManager() {

	}

	/**
	 * rand must exist before setRaws, whose setPositions draws from it; intializeArrays sets x and
	 * y to EMPTY and setRaws then overwrites the used entries.
	 */
	public void Calculate(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		rand = new Random();

		intializeArrays();
		setRaws();
		X_plus = (int) (TextureManager.texWidth * .05);
		Y_plus = (int) (TextureManager.texHeight * .05);
	}

	private void setRaws() {

		// Entries 0..COLUMNS are column edges: leftMargin 10 and texWidth 50 give x[0] = 10 and
		// x[15] = 760.
		for (int columnIndex = 0; columnIndex <= C.COLUMNS; columnIndex++) {
			x[columnIndex] = TextureManager.leftMargin + TextureManager.texWidth
					* columnIndex;
		}

		for (int rowIndex = 0; rowIndex <= C.RAWS; rowIndex++) {
			y[rowIndex] = TextureManager.bottomMargin + TextureManager.texHeight
					* rowIndex;
		}

		for (rowIndex = 0; rowIndex < C.RAWS; rowIndex++) {
			for (columnIndex = 0; columnIndex < C.COLUMNS; columnIndex++) {
				pos[rowIndex][columnIndex] = C.EMPTY;
			}
		}

		setPositions();
	}

	private void setPositions() {
		int temp;
		for (int rowIndex = 0; rowIndex <= C.RAWS; rowIndex++) {
			for (columnIndex = 0; columnIndex <= C.COLUMNS; columnIndex++) {
				// Picks a color, then a draw in 0..POWERRATIO-1; draws 5 to 13 swap in a power
				// cube, about 9 in 150, and both 7 and 13 give COLORBOMB.
				temp = rand.nextInt(no_of_eggs);
				pos[rowIndex][columnIndex] = temp;
				// occasionally replace the plain color with a power cube
				switch (rand.nextInt(C.POWERRATIO)) {
				case C.BLAST9:
					Ba_Counter1[rowIndex][columnIndex] = 0;
					pos[rowIndex][columnIndex] = C.BLAST9;
					break;
				case C.THUNDER:
					pos[rowIndex][columnIndex] = C.THUNDER;
					break;
				case C.COLORBOMB1:
					pos[rowIndex][columnIndex] = C.COLORBOMB;
					break;
				case C.HCONNECTOR:
					pos[rowIndex][columnIndex] = C.HCONNECTOR;
					break;
				case C.VCONNECTOR:
					pos[rowIndex][columnIndex] = C.VCONNECTOR;
					break;
				case C.DANGERBOMB:
					pos[rowIndex][columnIndex] = C.DANGERBOMB;
					break;
				case C.LESS5BOMB:
					pos[rowIndex][columnIndex] = C.LESS5BOMB;
					break;
				case C.PLUS5BOMB:
					pos[rowIndex][columnIndex] = C.PLUS5BOMB;
					break;
				case C.COLORBOMB:
					pos[rowIndex][columnIndex] = C.COLORBOMB;
					break;
				default:
					break;
				}

			}
		}
	}

	private void intializeArrays() {

		// x and y get EMPTY here; every counter restarts at 0 and every color_value at full 1.0.
		for (int rowIndex = 0; rowIndex < 30; rowIndex++) {
			for (int columnIndex = 0; columnIndex < 30; columnIndex++) {
				x[rowIndex] = C.EMPTY;
				y[columnIndex] = C.EMPTY;
				Animation_Counter[rowIndex][columnIndex] = 0;
				Animation_delay_Counter[rowIndex][columnIndex] = 0;
				Ele_Counter[rowIndex][columnIndex] = 0;
				Ba_Counter[rowIndex][columnIndex] = 0;
				speed[rowIndex][columnIndex] = 0;
				Ba_Counter1[rowIndex][columnIndex] = 0;
				color_counter[rowIndex][columnIndex] = 0;
				color_value[rowIndex][columnIndex] = 1.0f;

			}
		}
	}

	/**
	 * Edges are strict, so a touch exactly on a row edge returns -1 and is ignored by handleTouch.
	 */
	int findTouchedRaw(float Y) {
		int i = -1;
		for (int rowIndex = 0; rowIndex < C.RAWS; rowIndex++) {
			if (Y > y[rowIndex] && Y < y[rowIndex + 1]) {
				i = rowIndex;
				break;
			}
		}
		return i;
	}

	int findTouchedColumn(float X) {
		int i = -1;
		// The final pass reads x[COLUMNS + 1], still EMPTY (-2), so it never matches.
		for (int columnIndex = 0; columnIndex <= C.COLUMNS; columnIndex++) {
			if (X > x[columnIndex] && X < x[columnIndex + 1]) {
				i = columnIndex;
				break;
			}
		}
		return i;
	}

	public void handleTouch(float touchX, float touchY) {

		int column_touch = -1;
		int raw_touch = -1;

		if (touchX >= x[0] && touchX <= x[C.COLUMNS]
				&& touchY >= y[0] && touchY <= y[C.RAWS]) {

			raw_touch = findTouchedRaw(touchY);
			column_touch = findTouchedColumn(touchX);

		}

		// Dispatches by code range; handle_power has no case for NIL, animation or unmatched
		// codes, so touching those does nothing.
		if (column_touch >= 0 && column_touch < C.COLUMNS
				&& raw_touch >= 0 && raw_touch < C.RAWS) {

			if (pos[raw_touch][column_touch] >= 0
					&& pos[raw_touch][column_touch] <= 4) {
				Music_Manager.play_crash();
				destroy(raw_touch, column_touch, true);
			} else if (pos[raw_touch][column_touch] >= 10
					&& pos[raw_touch][column_touch] <= 12) {
				Three_power(raw_touch, column_touch);
			} else {
				handle_power(raw_touch, column_touch);
			}
		}
	}

	/**
	 * DANGERBOMB only sends message 6 to the activity handler and leaves the cell as is; the time
	 * bombs end as their animation code, which replaces what ITSELF_Discharge wrote, and change
	 * the timer by 5.
	 */
	private void Three_power(int raw, int column) {
		switch (pos[raw][column]) {
		case C.DANGERBOMB:
			Message msg = new Message();
			msg.what = 6;
			ChallengeActivity.gameHandler.sendMessage(msg);
			break;
		case C.LESS5BOMB:
			Animation_delay_Counter[raw][column] = 0;
			Ba_Counter1[raw][column] = 0;
			Music_Manager.sound_minus();
			ITSELF_Discharge(raw, column);
			pos[raw][column] = C.LESS_5_ANIMATION;
			ChallengeGameView.tManager
					.LessTime(5);
			break;
		case C.PLUS5BOMB:
			Animation_delay_Counter[raw][column] = 0;
			Ba_Counter1[raw][column] = 0;
			Music_Manager.sound_plus();
			ITSELF_Discharge(raw, column);
			pos[raw][column] = C.PLUS_5_ANIMATION;
			ChallengeGameView.tManager
					.addTime(5);
			break;
		}
	}

	/**
	 * Adds NIL to the code, for example 11 becomes 211, and restarts its animation.
	 */
	private void ITSELF_Discharge(int raw, int column) {
		Animation_Counter[raw][column] = 0;
		pos[raw][column] = pos[raw][column] + C.NIL;
	}

	/**
	 * The cell is recoded before the sweep so the sweep's handle_power call on this same cell
	 * finds no case and does not fire it again.
	 */
	private void Discharge_COLUMN(int raw, int column) {
		pos[raw][column] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(raw, column);
	}

	private void Discharge_RAW(int raw, int column) {
		pos[raw][column] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(raw, column);
	}

	/**
	 * Plain cells in the column score 25 and clear; every other cell, the thunder cell included,
	 * goes to handle_power.
	 */
	public void EleColumn_Generate(int raw, int column) {
		int temp;
		for (temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][column] >= 0 && pos[temp][column] <= 4) {

				totalScore += 25;
				TargetDiamonds--;
				pos[temp][column] = C.NIL;
				Animation_Counter[temp][column] = 0;

			} else {

				handle_power(temp, column);
			}
		}
	}

	/**
	 * Same sweep as EleColumn_Generate, along the row.
	 */
	public void EleRaw_Generate(int raw, int columm) {
		int temp;
		for (temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[raw][temp] >= 0 && pos[raw][temp] <= 4) {
				totalScore += 25;
				TargetDiamonds--;
				pos[raw][temp] = C.NIL;
				Animation_Counter[raw][temp] = 0;
			} else {
				handle_power(raw, temp);
			}
		}

	}

	/**
	 * Each branch recodes the firing cell before spreading, which stops chained powers from firing
	 * it twice; codes 10 to 12 have no case here, so blasts and sweeps leave time bombs in place.
	 */
	private void handle_power(int row_touch, int column_touch) {
		switch (pos[row_touch][column_touch]) {
		case C.BLAST9:
			Music_Manager.play_bomb_blast();
			Animation_delay_Counter[row_touch][column_touch] = 0;
			Ba_Counter1[row_touch][column_touch] = 0;
			Blast9(row_touch, column_touch);
			break;
		case C.THUNDER:
			Music_Manager.play_row();
			Animation_Counter[row_touch][column_touch] = 0;
			Animation_delay_Counter[row_touch][column_touch] = 0;
			// Even odds between clearing the column and the row.
			if (rand.nextInt(2) == 0) {

				Discharge_COLUMN(row_touch, column_touch);
			} else {
				Discharge_RAW(row_touch, column_touch);
			}
			break;
		case C.COLORBOMB:
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(row_touch, column_touch);
			break;
		case C.HCONNECTOR:
			Music_Manager.play_connector();
			VerticalDestroyer(row_touch, column_touch);
			break;
		case C.VCONNECTOR:
			Music_Manager.play_connector();
			HorizontalDestroyer(row_touch, column_touch);
			break;
		}

	}

	/**
	 * The color is drawn at random from 0..3, not taken from any touched cell; cells flagged
	 * UNMATCH differ from it and survive.
	 */
	private void destroyAllOfSameColor(int raws, int column) {
		pos[raws][column] = C.NIL;
		int target_color = rand.nextInt(no_of_eggs);
		TargetDiamonds++;
		for (int i = 0; i < C.RAWS; i++) {
			for (columnIndex = 0; columnIndex < C.COLUMNS; columnIndex++) {
				Animation_Counter[i][columnIndex] = 0;
				if (pos[i][columnIndex] == target_color) {
					TargetDiamonds--;
					pos[i][columnIndex] = C.NIL;
					totalScore += 25;
				}
			}
		}
	}

	/**
	 * Grows a group of equal codes from (i, j): the seed and its equal neighbors are pushed, then
	 * each pushed entry adds its own equal neighbors; entries run from 0 to stack.top.
	 */
	private void destroy(int i, int j, boolean isTouch) {

		int stack_counter;
		Stack stack = new Stack();
		stack.push(i, j);

		// check for matches
		if (i > 0 && pos[i][j] == pos[i - 1][j]) {
			stack.push(i - 1, j);
		}

		if (i < C.RAWS - 1 && pos[i][j] == pos[i + 1][j]) {
			stack.push(i + 1, j);
		}

		if (j > 0 && pos[i][j] == pos[i][j - 1]) {
			stack.push(i, j - 1);
		}

		if (j < C.COLUMNS - 1 && pos[i][j] == pos[i][j + 1]) {
			stack.push(i, j + 1);
		}

		for (stack_counter = 0; stack_counter <= stack.top; stack_counter++) {

			int stack_raw = stack.x[stack_counter];
			int stack_column = stack.y[stack_counter];

			// check for matches
			if (stack_raw != 0
					&& pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column]) {
				stack.push(stack_raw - 1, stack_column);
			}

			if (stack_raw != C.RAWS - 1
					&& pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column]) {
				stack.push(stack_raw + 1, stack_column);
			}

			if (stack_column != C.COLUMNS - 1
					&& pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1]) {
				stack.push(stack_raw, stack_column + 1);
			}

			if (stack_column != 0
					&& pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1]) {
				stack.push(stack_raw, stack_column - 1);
			}

		}

		// if match is found remove elements from pos. matrix else mark the
		// touched elements as unmatched
		if (stack.top >= 2) {

			if (stack.top >= 10) {
				Music_Manager.play_longest_chain();
			} else {
				Music_Manager.play_crash();
			}
			minus_two_flag = false;
			TargetDiamonds -= stack.top + 1;
			for (stack_counter = 0; stack_counter <= stack.top; stack_counter++) {
				Animation_Counter[stack.x[stack_counter]][stack.y[stack_counter]] = 0;
				color_value[stack.x[stack_counter]][stack.y[stack_counter]] = 1.0f;
				Animation_delay_Counter[stack.x[stack_counter]][stack.y[stack_counter]] = 0;
				// Only plain codes are scored and cleared; other entries just have their animation
				// state reset.
				if (pos[stack.x[stack_counter]][stack.y[stack_counter]] >= 0
						&& pos[stack.x[stack_counter]][stack.y[stack_counter]] <= 4) {
					totalScore += 25;
					pos[stack.x[stack_counter]][stack.y[stack_counter]] = C.NIL;
				}
			}
		} else {

			Music_Manager.play_un_match();
			// Only direct touches flag the group: adding UNMATCH, for example 3 to 403, takes the
			// cells out of 0..4 so they no longer count as plain.
			if (isTouch) {

				ChallengeGameView.isdeg = true;
				ChallengeGameView.deg = 0.2f;
				ChallengeGameView.isrotate = false;
				// stack_counter represent of element in stack
				for (stack_counter = 0; stack_counter <= stack.top; stack_counter++) {
					if (pos[stack.x[stack_counter]][stack.y[stack_counter]] >= 0
							&& pos[stack.x[stack_counter]][stack.y[stack_counter]] <= 4)
						pos[stack.x[stack_counter]][stack.y[stack_counter]] += C.UNMATCH;

				}

			}
			return;
		}

	}

	/**
	 * Five percent of a texture's width and height, set in Calculate.
	 */
	int X_plus, Y_plus;

	/**
	 * Refills one cell with the same color and power cube draw as setPositions.
	 */
	public void newCube(int Row, int column) {

		int temp;
		temp = rand.nextInt(no_of_eggs);
		pos[Row][column] = temp;
		switch (rand.nextInt(C.POWERRATIO)) {
		case C.BLAST9:
			Ba_Counter1[Row][column] = 0;
			pos[Row][column] = C.BLAST9;
			break;
		case C.THUNDER:
			pos[Row][column] = C.THUNDER;
			break;
		case C.COLORBOMB1:
			pos[Row][column] = C.COLORBOMB;
			break;
		case C.HCONNECTOR:
			pos[Row][column] = C.HCONNECTOR;
			break;
		case C.VCONNECTOR:
			pos[Row][column] = C.VCONNECTOR;
			break;
		case C.DANGERBOMB:
			pos[Row][column] = C.DANGERBOMB;
			break;
		case C.LESS5BOMB:
			pos[Row][column] = C.LESS5BOMB;
			break;
		case C.PLUS5BOMB:
			pos[Row][column] = C.PLUS5BOMB;
			break;
		case C.COLORBOMB:
			pos[Row][column] = C.COLORBOMB;
			break;
		default:
			break;
		}

	}

	/**
	 * Clamps the 3x3 box to the board, so a corner (0,0) blast covers rows 0..1 and columns 0..1;
	 * the center is already BLAST9_ANIMATION, so handle_power finds no case for it.
	 */
	private void Blast9(int raws, int column) {
		pos[raws][column] = C.BLAST9_ANIMATION;

		int raw_start = raws - 1;
		int column_start = column - 1;
		int raw_end = raws + 1;
		int column_end = column + 1;
		if (raw_start < 0)
			raw_start = 0;
		if (column_start < 0)
			column_start = 0;
		if (raw_end > C.RAWS - 1)
			raw_end = C.RAWS - 1;
		if (column_end > C.COLUMNS - 1)
			column_end = C.COLUMNS - 1;
		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				if (pos[i][j] > 4) {

					handle_power(i, j);

				}
				// Checked after handle_power so a cell the chain already cleared to NIL is not
				// counted again.
				if (pos[i][j] >= 0 && pos[i][j] <= 4) {
					totalScore += 25;

					TargetDiamonds--;

					pos[i][j] = C.NIL;

					Animation_Counter[i][j] = 0;
				}
			}
		}
	}

	/**
	 * Fired by VCONNECTOR: the cells above and below are cleared, a plain one also running destroy
	 * without touch flags on its group and being set NIL whether or not a group formed, and a
	 * power one fired instead.
	 */
	public void HorizontalDestroyer(int row_touch, int column_touch) {
		pos[row_touch][column_touch] = C.NIL;
		if (row_touch != 0) {
			if (pos[row_touch - 1][column_touch] >= 0
					&& pos[row_touch - 1][column_touch] <= 4) {
				totalScore += 25;
				TargetDiamonds--;
				destroy(row_touch - 1, column_touch, false);
				pos[row_touch - 1][column_touch] = C.NIL;
			} else {
				handle_power(row_touch - 1, column_touch);
			}
		}

		if (row_touch != C.RAWS - 1) {
			if (pos[row_touch + 1][column_touch] >= 0
					&& pos[row_touch + 1][column_touch] <= 4) {
				totalScore += 25;
				TargetDiamonds--;
				destroy(row_touch + 1, column_touch, false);
				pos[row_touch + 1][column_touch] = C.NIL;
			} else {
				handle_power(row_touch + 1, column_touch);
			}
		}
	}

	/**
	 * Fired by HCONNECTOR: the same treatment for the cells left and right.
	 */
	public void VerticalDestroyer(int row_touch, int column_touch) {
		pos[row_touch][column_touch] = C.NIL;
		if (column_touch != 0) {
			if (pos[row_touch][column_touch - 1] >= 0
					&& pos[row_touch][column_touch - 1] <= 4) {
				totalScore += 25;
				TargetDiamonds--;
				destroy(row_touch, column_touch - 1, false);
				pos[row_touch][column_touch - 1] = C.NIL;
			} else {
				handle_power(row_touch, column_touch - 1);
			}
		}
		if (column_touch != C.COLUMNS - 1) {
			if (pos[row_touch][column_touch + 1] >= 0
					&& pos[row_touch][column_touch + 1] <= 4) {
				totalScore += 25;
				TargetDiamonds--;
				destroy(row_touch, column_touch + 1, false);
				pos[row_touch][column_touch + 1] = C.NIL;
			} else {
				handle_power(row_touch, column_touch + 1);
			}
		}
	}

}
