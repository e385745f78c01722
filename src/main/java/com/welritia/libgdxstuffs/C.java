/*
 * Shared static game settings: board size, the integer codes stored in each board cell (plain
 * colors, power cubes, animation states, coins), game mode ids, screen size fields and helpers
 * that scale design coordinates to the real screen.
 */
package com.welritia.libgdxstuffs;

public class C {

	/**
	 * Both start at 0 and must be set to the screen height and width before getHeight or getWidth
	 * is used, or those return 0.
	 */
	public static int h;
	public static int w;

	
	/**
	 * ChallengeArrayManager's 30-slot arrays are indexed up to COLUMNS + 1, so these must stay
	 * well below 30.
	 */
	public static int RAWS = 7;
	public static int COLUMNS = 15;

	/**
	 * Codes 0 to 4 are plain colors; board logic treats any cell in 0..4 as plain and matchable.
	 */
	static final int BLUE = 0;
	static final int GREEN = 1;
	static final int YELLOW = 2;
	static final int ORANGE = 3;
	static final int PURPLE = 4;

	static final int BLAST9 = 5;
	static final int THUNDER = 6;
	static final int COLORBOMB = 7;
	static final int HCONNECTOR = 8;
	static final int VCONNECTOR = 9;
	static final int DANGERBOMB = 10;
	static final int LESS5BOMB = 11;
	static final int PLUS5BOMB = 12;
	static final int COLORBOMB1 = 13;

	static final int BLAST9_ANIMATION = 21;
	static final int DISCHARGE_COLUMN_ANIMATION = 22;
	static final int DISCHARGE_RAW_ANIMATION = 23;

	static final int DANGER_ANIMATION = 31;
	static final int LESS_5_ANIMATION = 32;
	static final int PLUS_5_ANIMATION = 33;

	static final int COIN = 101;
	static final int COIN1 = 101;
	static final int COIN2 = 102;
	static final int COIN3 = 103;
	static final int COIN4 = 104;
	static final int COIN5 = 105;

	/**
	 * Marks an unfilled cell or edge coordinate.
	 */
	static int EMPTY = -2;

	public static int top = 25;
	public static int bottom = 15;

	public static int ANI1 = 200;
	public static int ANI2 = 201;
	public static int ANI3 = 202;
	public static int ANI4 = 203;
	public static int ANI5 = 204;

	/**
	 * Added to a plain color code to flag it unmatched, for example 2 becomes 402.
	 */
	static final int UNMATCH = 400;

	public static final int CLASSIC = 1;
	public static final int TIMED = 3;
	public static final int CHALLENGE = 4;

	static int DIAMONDS = 4;

	/**
	 * Marks a cleared cell and equals ANI1.
	 */
	static int NIL = 200;

	static int POWERRATIO = 150;

	public static boolean isVisible = true;

	public static boolean isAd = false;

	public static void dis(String s) {
		System.out.println(s);
	}
	
	/**
	 * Scales from a 720-high design: with h = 1080, yy = 100 gives 150.
	 */
	public static  int getHeight(  float yy )
	{   
		return (int)(h * yy/720) ;
	}
	/**
	 * Scales from a 1196-wide design, truncating the result to an int.
	 */
	public static  int getWidth(  float xx )
	{   
		return (int)(w*xx/1196) ;
	}

}
