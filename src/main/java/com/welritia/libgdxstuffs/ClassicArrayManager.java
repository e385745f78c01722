/*
 * Keeps the game board as a grid of int codes in pos, where 0 to 4 are colours that can match and
 * other codes are powers, animations or coins, and turns touches into clears. Calculate must run
 * first: it resets the per-cell counters, builds the pixel grid lines in x and y, and fills the
 * board at random. handleTouch maps a touch to a cell, then either flood-fills same-colour
 * neighbours through destroy or fires a power. Powers reach one another through handle_power, so
 * one touch can chain across the board. Cleared colour cells add 25 each to totalScore and lower
 * their colour's diamondCounter; once a counter reaches zero, introduce drops a coin for that
 * colour into row C.RAWS - 1.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.icecreamcrush.ClassicActivity;

import java.util.Random;

public class ClassicArrayManager {
	int w, h;
	/**
	 * The fields i and j serve as loop indices in setRaws, setPositions and destroyAllOfSameColor,
	 * rather than locals.
	 */
	int i, j, no_of_eggs = C.DIAMONDS, pre_color = C.NIL, eggSize;
	/**
	 * x[c] is the starting edge of column c and y[r] that of row r, so cell (r, c) spans x[c] to
	 * x[c+1] and y[r] to y[r+1] in pixels.
	 */
	int[] x, y;
	/**
	 * pos[row][column] holds each cell's code; 0 to 4 are colours, and other codes go to
	 * Three_power or handle_power or are ignored.
	 */
	int[][] pos = new int[30][30];
	Random rand;
	/**
	 * Starting value of each diamondCounter slot, so a colour's coin appears after a net 85 of its
	 * cells are cleared.
	 */
	int TargetDiamonds = 85;
	/**
	 * Counts down from TargetDiamonds as colour c is cleared; it can go below zero, since destroy
	 * subtracts a whole group at once.
	 */
	int[] diamondCounter;
	float[][] color_value = new float[30][30];
	int[] coin_animationCounter;
	int[][] Animation_Counter = new int[30][30];
	int[][] Animation_delay_Counter = new int[30][30];
	int[][] Ba_Counter = new int[30][30];
	int[][] Ba_Counter1 = new int[30][30];
	int[][] color_counter = new int[30][30];
	int[][] color_reminder = new int[30][30];
	int[][] Ele_Counter = new int[30][30];
	int[][] speed = new int[30][30];
	boolean minus_two_flag = false;
	long totalScore = 0;
	/**
	 * handleTouch sets coin_introduced so each colour gets at most one coin per Calculate.
	 */
	boolean[] coin_introduced, coin_reached, coin_passed;
	int X_plus = 0, Y_plus = 0;
	public  ClassicArrayManager(){

		 x= new int[30];
		 y= new int[30];
		diamondCounter = new int[5];
		 coin_animationCounter = new int[5];

		 coin_introduced = new boolean[5];
		 coin_reached = new boolean[5];
		 coin_passed = new boolean[5];
	}
	
	/**
	 * Order matters: intializeArrays sets x and y to C.EMPTY, so setRaws must run after it to
	 * write the real grid lines.
	 */
	public void Calculate(int w, int h) {
		this.w = w;
		this.h = h; 
		// seed will be time
		rand = new Random();	
		intializeArrays();
		setRaws();	

		// X_plus and Y_plus are 5% of a cell's size, truncated to int; with texWidth 70 that is 3.
		X_plus = ((int) (TextureManager.texWidth * 0.05));

		Y_plus = ((int) (TextureManager.texHeight * 0.05));
	}

	private void setRaws() {

		// There are C.COLUMNS + 1 vertical grid lines; with leftMargin 10 and texWidth 50,
		// x[0]=10, x[1]=60, x[2]=110.
		for (i = 0; i <= C.COLUMNS; i++) {
			x[i] = TextureManager.leftMargin + TextureManager.texWidth * i ;
		}

		for (i = 0; i <= C.RAWS; i++) {
			y[i] =TextureManager.bottomMargin + TextureManager.texHeight * i ;
		}
		
		 

		
		// setPositions then writes every one of these cells again, plus row C.RAWS and column
		// C.COLUMNS.
		for(i=0; i<C.RAWS; i++){
			for(j=0; j<C.COLUMNS; j++){
				pos[i][j] = C.EMPTY;
			}
		}
		
		setPositions();
	}

	private void setPositions() {				
		int temp, k;

		for (int i = 0; i <= C.RAWS; i++) {
			for (j = 0; j <= C.COLUMNS; j++) {
				 // Each cell gets a random colour first, then a second draw in [0, C.POWERRATIO)
				 // replaces it with a power when the draw equals a power code; any other draw
				 // keeps the colour.
				 temp = rand.nextInt(no_of_eggs);
				pos[i][j] = temp;
				k = rand.nextInt(C.POWERRATIO);
				switch (k) {				
				case C.BLAST9:
					Ba_Counter1[i][j] = 0;
					pos[i][j] = C.BLAST9;
					break;
				case C.THUNDER:
					pos[i][j] = C.THUNDER;
					break;
				case C.COLORBOMB:
					pos[i][j] = C.COLORBOMB;
					break;
				case C.HCONNECTOR:
					pos[i][j] = C.HCONNECTOR;
					break;
				case C.VCONNECTOR:
					pos[i][j] = C.VCONNECTOR;
					break;
				case C.DANGERBOMB:
					pos[i][j] = C.DANGERBOMB;
					break;
				case C.LESS5BOMB:
					pos[i][j] = C.LESS5BOMB;
					break;
				case C.PLUS5BOMB:
					pos[i][j] = C.PLUS5BOMB;
					break;
				// COLORBOMB1 is a second draw value that also yields COLORBOMB, giving colour
				// bombs two chances.
				case C.COLORBOMB1:
					pos[i][j] = C.COLORBOMB;
					break;

				}
			}
		}
 		

	}

	/**
	 * Resets per-cell animation state over the full 30 by 30 arrays, colour values to 1, the coin
	 * flags to false and every colour counter to TargetDiamonds.
	 */
	private void intializeArrays() { 
		int i, j;
		for (i = 0; i < 30; i++) {
			for (j = 0; j < 30; j++) {
				x[i] = C.EMPTY;
				y[j] = C.EMPTY;
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j] = 0;
				Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;
				speed[i][j] = 0;
				Ba_Counter1[i][j] = 0;
				color_counter[i][j] = 0;
				color_value[i][j] = 1;
			}
		}
 
		for (i = 0; i < 5; i++) {
			coin_introduced[i] = false;
			coin_reached[i] = false;
			coin_passed[i] = false;
			diamondCounter[i] = TargetDiamonds;
			coin_animationCounter[i] = 0;
		}
	}
	
	/**
	 * Returns the row whose band strictly contains Y, or -1; a touch exactly on a grid line, such
	 * as Y equal to y[1], matches no band.
	 */
	int findTouchedRaw(float Y) {
		int j, raw_touch = -1;

		for (j = 0; j < C.RAWS; j++) {
			if (Y > y[j] && Y < y[j + 1]) {
				raw_touch = j;
				break;
			}
		}

		return raw_touch;
	}

	/**
	 * Same band search over x, returning -1 when no column band contains X.
	 */
	int findTouchedColumn(float X) {
		int i;
		int column_touch = -1;

		for (i = 0; i <= C.COLUMNS; i++) {
			if (X > x[i] && X < x[i + 1]) {
				column_touch = i;
				break;
			}
		}

		return column_touch;
	}
	
	 

	public void handleTouch(float touchX2, float touchY2) {

		int column_touch = -1;
		int raw_touch = -1;

		// Only touches inside the outer grid lines are searched; elsewhere both indices stay -1
		// and no cell is acted on, though the coin check below still runs.
		if (touchX2 >= x[0] && touchX2 <= x[C.COLUMNS] && touchY2 >= y[0]
				&& touchY2 <= y[C.RAWS]) {

			raw_touch = findTouchedRaw(touchY2);
			column_touch = findTouchedColumn(touchX2);

		}

		if (column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0
				&& raw_touch < C.RAWS) {

			// A colour cell goes to destroy, which clears its connected group only when it has at
			// least three cells.
			if (pos[raw_touch][column_touch] >= 0 && pos[raw_touch][column_touch] <= 4) {
				Music_Manager.play_crash();
				destroy(raw_touch, column_touch, true);
			}

			else if (pos[raw_touch][column_touch] >= C.DANGERBOMB && pos[raw_touch][column_touch] <= C.PLUS5BOMB) {
				// Codes from DANGERBOMB to PLUS5BOMB go to Three_power; any other code goes to
				// handle_power, whose default ignores it.
				Three_power(raw_touch, column_touch);
			}

			else {
				handle_power(raw_touch, column_touch);
			} 
		}

		// Runs after every touch, even one that missed; a false result from introduce leaves
		// coin_introduced unset, so later touches retry.
		for (int c = 0; c < no_of_eggs; c++) {

			if (diamondCounter[c] <= 0) {
				if (!coin_introduced[c] && introduce(c)) {
					coin_introduced[c] = true;
					Music_Manager.play_addcoin();
				}
			}
		}

	}
	 
	private void Three_power(int i, int j) {

		switch (pos[i][j]) {

	 
		case C.DANGERBOMB:
			// The danger bomb only sends message 6 to ClassicActivity's handler; the cell itself
			// is left unchanged.
			Message msg = new Message(); 
			msg.what = 6;
			ClassicActivity.gameHandler.sendMessage(msg); 
			break;

		case C.LESS5BOMB:
			Animation_delay_Counter[i][j] =0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.sound_minus();
			// ITSELF_Discharge resets the animation counter; its C.NIL offset on pos is replaced
			// by the next line.
			ITSELF_Discharge(i, j);
			pos[i][j] = C.LESS_5_ANIMATION;
			ClassicGameView.tManager.LessTime(5);

			break;
		case C.PLUS5BOMB:
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.sound_plus();
			ITSELF_Discharge(i, j);
 			pos[i][j] = C.PLUS_5_ANIMATION; 
			ClassicGameView.tManager.addTime(5);

			break;

		default:
			break;

		}
	}

	/**
	 * Picks a column from 0 to C.COLUMNS - 2 in the top row and retries until that cell holds 4 or
	 * less. When no such cell is there, it places nothing and returns false, so handleTouch tries
	 * again on a later touch. The coin code is colour + 101, e.g. colour 2 becomes 103.
	 */
	boolean introduce(int c) {
		// The scan proves at least one eligible column exists before the random retries, so the
		// loop below cannot spin forever.
		int tp = 0;
		while (tp < C.COLUMNS - 1 && pos[C.RAWS - 1][tp] > 4)
			tp++;
		if (tp == C.COLUMNS - 1)
			return false;
		tp = rand.nextInt(C.COLUMNS - 1);
		while (pos[C.RAWS - 1][tp] > 4) {
			 tp = rand.nextInt(C.COLUMNS - 1);
		}
		pos[C.RAWS - 1][tp] = c + C.COIN; 
		System.out.println("Introduce called at pos=" + (C.RAWS - 1) + ":" + tp + "  color:" + c);
		return true;
	}

	private void Discharge_COLUMN(int rt, int ct) {

		// Rewritten before the sweep because the sweep also visits this cell and sends any
		// non-colour code to handle_power.
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt, ct);
	}

	private void Discharge_RAW(int rt, int ct) {

		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt, ct);
	}

	/**
	 * Walks every row of column j: colour cells score 25 and get the C.NIL offset, and other cells
	 * go to handle_power, so a power in the line fires too; a column with 6 colour cells adds 150.
	 */
	public void EleColumn_Generate(int i, int j) {
		for (int temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][j] >= 0 && pos[temp][j] <= 4) {
				totalScore = totalScore + 25;
				diamondCounter[pos[temp][j]]--;
				pos[temp][j] = pos[temp][j] + C.NIL;
				Animation_Counter[temp][j] = 0;

			} else {
				handle_power(temp, j);
			}
		}// Ends For Loop
	}

	/**
	 * Row form of EleColumn_Generate, walking every column of row i with the same scoring and
	 * chaining.
	 */
	public void EleRaw_Generate(int i, int j) {
		for (int temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[i][temp] >= 0 && pos[i][temp] <= 4) {
				totalScore = totalScore + 25;
				diamondCounter[pos[i][temp]]--;
				pos[i][temp] = pos[i][temp] + C.NIL;
				Animation_Counter[i][temp] = 0;

			} else {
				handle_power(i, temp);
			}
		}// Ends for loop
	}

	/**
	 * Powers reached by a sweep, blast or connector come back here, so several powers can fire
	 * from one touch.
	 */
	private void handle_power(int i, int j) {

		switch (pos[i][j]) {

		case C.BLAST9:	
			Music_Manager.play_bomb_blast();
			Animation_delay_Counter[i][j] =0;
			Ba_Counter1[i][j] = 0;
			Blast9(i, j);
			break;

		case C.THUNDER: 
			Music_Manager.play_row();
			Animation_Counter[i][j] = 0;
			Animation_delay_Counter[i][j] = 0;
			
			// Thunder picks column or row with equal odds.
			if (rand.nextInt(2) == 0) {
				Discharge_COLUMN(i, j);
			} else {
				Discharge_RAW(i, j);
			}

			break;

		case C.COLORBOMB: 
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(i, j);
			break;

		// VerticalDestroyer acts on columns j-1 and j+1 of row i; HorizontalDestroyer, used by
		// VCONNECTOR, acts on rows i-1 and i+1 of column j.
		case C.HCONNECTOR:
			Music_Manager.play_connector();
			VerticalDestroyer(i, j);
			break;
			
		case C.VCONNECTOR:
			Music_Manager.play_connector();
			HorizontalDestroyer(i, j);
			break;
			 
		default:
			break;
		}
	}

	private void ITSELF_Discharge(int row, int column) {
		Animation_Counter[row][column] = 0;
		pos[row][column] = pos[row][column] + C.NIL;
	}

	/**
	 * The colour is drawn at random, not taken from the bomb's cell. Its counter rises by one
	 * before the loop lowers it once per match, so 7 matching cells lower it by 6 and add 175 to
	 * totalScore.
	 */
	private void destroyAllOfSameColor(int r, int c) {
		pos[r][c] = C.NIL;
		int x = rand.nextInt(no_of_eggs);
 		diamondCounter[x]++;
		
		for(int i=0; i<C.RAWS; i++){
 			for(j=0; j<C.COLUMNS; j++){
				// Resets the animation counter of every board cell, matched or not.
				Animation_Counter[i][j] = 0;

				if (pos[i][j] == x) {
					diamondCounter[x]--;
					pos[i][j] = pos[i][j] + C.NIL;
					totalScore = totalScore + 25;
				}
			}
		}

		color_counter[r][c] = 0;
	}

	/**
	 * Flood-fills the group equal to pos[r][c]; the loop bound STACK.top is re-read each pass, so
	 * neighbours pushed during the walk are visited too.
	 */
	private void destroy(int r, int c, boolean istouch) {

		int stack_X, stack_Y, stack_counter;
		Stack STACK = new Stack();

		STACK.push(r, c);

		if (r > 0) {
			if (pos[r][c] == pos[r - 1][c]) {
				STACK.push(r - 1, c);
			}
		}

		if (r < C.RAWS - 1) {
			if (pos[r][c] == pos[r + 1][c]) {
				STACK.push(r + 1, c);
			}
		}

		if (c > 0) {
			if (pos[r][c] == pos[r][c - 1]) {
				STACK.push(r, c - 1);
			}
		}

		if (c < C.COLUMNS - 1) {
			if (pos[r][c] == pos[r][c + 1]) {
				STACK.push(r, c + 1);
			}
		}

		for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
			stack_X = STACK.x[stack_counter];
			stack_Y = STACK.y[stack_counter];

			if (stack_X != 0) {
				if (pos[stack_X][stack_Y] == pos[stack_X - 1][stack_Y]) {
					STACK.push(stack_X - 1, stack_Y);
				}
			}

			if (stack_X != C.RAWS - 1) {
				if (pos[stack_X][stack_Y] == pos[stack_X + 1][stack_Y]) {
					STACK.push(stack_X + 1, stack_Y);
				}
			}

			if (stack_Y != C.COLUMNS - 1) {
				if (pos[stack_X][stack_Y] == pos[stack_X][stack_Y + 1]) {
					STACK.push(stack_X, stack_Y + 1);
				}
			}

			if (stack_Y != 0) {
				if (pos[stack_X][stack_Y] == pos[stack_X][stack_Y - 1]) {
					STACK.push(stack_X, stack_Y - 1);
				}
			}
		}

		// top is the last index, so top >= 2 means at least three cells, and top >= 10 means
		// eleven or more, which plays the longer chain sound.
		if (STACK.top >= 2) {
			if (STACK.top >= 10)
				Music_Manager.play_longest_chain();
			else
				Music_Manager.play_crash();

			minus_two_flag = false;
			
			// Entry 0 is the start cell, so its colour picks the counter; a group of 4 lowers it
			// by 4 and the loop adds 100 to totalScore.
			diamondCounter[pos[STACK.x[0]][STACK.y[0]]] -= STACK.top + 1;
			for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				color_value[STACK.x[stack_counter]][STACK.y[stack_counter]] = 1;
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;

				if (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= 0 && pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= 4) {
					totalScore = totalScore + 25;
					pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = pos[STACK.x[stack_counter]][STACK.y[stack_counter]] + C.NIL;
				}

			}

		} else {

			Music_Manager.play_un_match();
			
			// Only a direct touch marks the cells with C.UNMATCH and sets ClassicGameView's deg
			// flags; connector calls just play the sound.
			if (istouch) {
				ClassicGameView.isdeg = true;
				ClassicGameView.deg = 0.2f;
				ClassicGameView.isrotate = false;
				// mark the touched cells as unmatched
				for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
					if (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= 0
							&& pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= 4) {
						pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = pos[STACK.x[stack_counter]][STACK.y[stack_counter]] + C.UNMATCH;
					}
				}
			}

		}

	}
	
	/**
	 * Draws one cell the same way setPositions does, with COLORBOMB1 also mapping to COLORBOMB.
	 */
	public void newCube(int i, int j) {

		int temp = rand.nextInt(no_of_eggs);
		pos[i][j] = temp;
		int k = rand.nextInt(C.POWERRATIO);
		switch (k) {

		case C.BLAST9:
			Ba_Counter1[i][j] = 0;
			pos[i][j] = C.BLAST9;
			break;
		case C.THUNDER:
			pos[i][j] = C.THUNDER;
			break;
		case C.COLORBOMB:
		case C.COLORBOMB1:
			pos[i][j] = C.COLORBOMB;
			break;
		case C.HCONNECTOR:
			pos[i][j] = C.HCONNECTOR;
			break;
		case C.VCONNECTOR:
			pos[i][j] = C.VCONNECTOR;
			break;
		case C.DANGERBOMB:
			pos[i][j] = C.DANGERBOMB;
			break;
		case C.LESS5BOMB:
			pos[i][j] = C.LESS5BOMB;
			break;
		case C.PLUS5BOMB:
			pos[i][j] = C.PLUS5BOMB;
			break;
			 
		}

	}

	/**
	 * Marks the centre first, then clears the 3 by 3 block clamped to the board; at corner (0,0)
	 * only rows 0 to 1 and columns 0 to 1 are hit.
	 */
	private void Blast9(int rt, int ct) {
		pos[rt][ct] = C.BLAST9_ANIMATION;
		int raw_start = rt - 1, column_start = ct - 1;
		int raw_end = rt + 1, column_end = ct + 1;

		// keep the 3x3 area inside the board
		if (raw_start < 0) {
			raw_start = 0;
		}
		if (column_start < 0) {
			column_start = 0;
		}
		if (raw_end > C.RAWS - 1) {
			raw_end = C.RAWS - 1;
		}
		if (column_end > C.COLUMNS - 1) {
			column_end = C.COLUMNS - 1;
		}

		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				// A power fires first; if a colour is left in the cell afterwards, the check below
				// clears it in the same pass.
				if (pos[i][j] > 4) {
					handle_power(i, j);
				}
				if (pos[i][j] >= 0 && pos[i][j] <= 4) {
					totalScore = totalScore + 25;
					diamondCounter[pos[i][j]]--;
					pos[i][j] = pos[i][j] + C.NIL;
					Animation_Counter[i][j] = 0;
				}
			}
		}
	}

	public void HorizontalDestroyer(int i, int j) {
		pos[i][j] = C.NIL;
		if (i != 0) {
			if (pos[i - 1][j] >= 0 && pos[i - 1][j] <= 4) {
				totalScore = totalScore + 25;
				diamondCounter[pos[i - 1][j]]--;
				// destroy runs before the neighbour is set to C.NIL because its flood fill
				// compares that cell's colour with its neighbours; with three or more equal cells
				// the whole group is cleared too.
				destroy(i - 1, j, false);
				pos[i - 1][j] = C.NIL;
			} else {
				handle_power(i - 1, j);
			}
		}
		if (i != C.RAWS - 1) {
			if (pos[i + 1][j] >= 0 && pos[i + 1][j] <= 4) {
				totalScore = totalScore + 25;
				diamondCounter[pos[i + 1][j]]--;
				destroy(i + 1, j, false);
				pos[i + 1][j] = C.NIL;
			} else {
				handle_power(i + 1, j);
			}
		}
	}

	/**
	 * Same steps as HorizontalDestroyer, but for columns j-1 and j+1 of row i.
	 */
	public void VerticalDestroyer(int i, int j) {
		pos[i][j] = C.NIL;
		if (j != 0) {
			if (pos[i][j - 1] >= 0 && pos[i][j - 1] <= 4) {
				totalScore = totalScore + 25;
				diamondCounter[pos[i][j - 1]]--;
				destroy(i, j - 1, false);
				pos[i][j - 1] = C.NIL;
			} else {
				handle_power(i, j - 1);
			}

		}
		if (j != C.COLUMNS - 1) {
			if (pos[i][j + 1] >= 0 && pos[i][j + 1] <= 4) {
				totalScore = totalScore + 25;
				diamondCounter[pos[i][j + 1]]--;
				destroy(i, j + 1, false);
				pos[i][j + 1] = C.NIL;

			} else {
				handle_power(i, j + 1);
			}

		}
	}

}
