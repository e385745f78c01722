/*
 * An Android Application whose onCreate opens a private SharedPreferences file and keeps it, plus
 * one shared editor, in static fields. Every static getter and setter below uses those fields, so
 * none of them works before onCreate has run. Scores and levels are stored under separate keys for
 * each game mode, chosen by the in-memory gamemode field. The other settings are stored as single
 * keys: mode, FULL, MUTE, Counter, REMOVE and ad. A Music_Manager is created with this context at
 * startup and released on termination.
 */
package com.welritia.libgdxstuffs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {
	static SharedPreferences preferences;
	/**
	 * One editor is shared by every setter, and each setter commits right after its puts, so the
	 * write is finished before the method returns.
	 */
	static SharedPreferences.Editor prefEditor;
	/**
	 * putScore, getScore and getLevel branch on this in-memory mode. Only setGameMode changes it,
	 * and it starts at 0 whatever getGameMode would read from storage.
	 */
	static int gamemode = 0;
	static Boolean FULL = false;
	static boolean start = false;
	static boolean completeAnimation = false;
	public static int Counter;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
		prefEditor = preferences.edit();

		new Music_Manager(this);
	}

	@Override
	public void onTerminate() {
		Music_Manager.release();
		super.onTerminate();
	}

	public static void putScore(long score, int level) {
		// Each mode has its own pair of keys, so saving a classic score never overwrites a timed
		// one. An unknown mode writes nothing, but the commit below still runs.
		if (gamemode == C.CLASSIC) {

			prefEditor.putInt("ClassicLevel", level);
			prefEditor.putLong("ClassicScore", score);

		} else if (gamemode == C.TIMED) {

			prefEditor.putInt("TimedLevel", level);
			prefEditor.putLong("TimedScore", score);
		} else if (gamemode == C.CHALLENGE) {

			prefEditor.putInt("ChallengeLevel", level);
			prefEditor.putLong("ChallengeScore", score);
		} else {
			System.out.println("Invalid Game Mode at PUT SCORE FUNCTION IN PREFERENCE_MANAGER");
		}
		prefEditor.commit();
	}

	public static long getScore() {
		long score = 0;
		if (gamemode == C.CLASSIC) {
			score = preferences.getLong("ClassicScore", 0);
		} else if (gamemode == C.TIMED) {
			score = preferences.getLong("TimedScore", 0);
		} else if (gamemode == C.CHALLENGE) {
			score = preferences.getLong("ChallengeScore", 0);
		} else {
			System.out.println("some problem is there");
		}
		return score;
	}

	public static int getLevel() {
		int level = 0;
		if (gamemode == C.CLASSIC) {
			level = preferences.getInt("ClassicLevel", 0);
		} else if (gamemode == C.TIMED) {
			level = preferences.getInt("TimedLevel", 0);
		} else if (gamemode == C.CHALLENGE) {
			level = preferences.getInt("ChallengeLevel", 0);
		} else {
			System.out.println("someproblem is there");
		}
		return level;
	}

	public static void setGameMode(int mode) {

		gamemode = mode;
		prefEditor.putInt("GameMode", mode);
		prefEditor.commit();
	}

	public static int getGameMode() {
		// Reads the stored mode, not the static gamemode field, and returns C.CLASSIC when nothing
		// has been saved yet.
		return preferences.getInt("GameMode", C.CLASSIC);
	}

	public static void setFull() {

		prefEditor.putBoolean("FULL", true);
		prefEditor.commit();
	}

	public static Boolean isFull() {

		return preferences.getBoolean("FULL", false);
	}

	public static void disableFull() {

		prefEditor.putBoolean("FULL", false);
		prefEditor.commit();
	}

	public static void setMute(boolean flag) {
		prefEditor.putBoolean("MUTE", flag);
		prefEditor.commit();
	}

	public static boolean getMute() {
		return preferences.getBoolean("MUTE", false);
	}

	public static void incCounter() {
		// Reads, increments and writes back the stored value, so on an empty store the first call
		// saves 1. The static Counter field is not touched here.
		int Counter = preferences.getInt("Counter", 0);
		Counter = Counter + 1;
		System.out.println("COUNTER IS:" + Counter);
		prefEditor.putInt("Counter", Counter);
		prefEditor.commit();
	}

	public static int getCounter() {
		return preferences.getInt("Counter", 0);
	}

	public static void setCounter() {
		// Puts the stored counter back to 0 with a chained commit.
		prefEditor.putInt("Counter", 0).commit();
	}

	public static void setRemove(boolean flag) {
		prefEditor.putBoolean("REMOVE", flag);
		prefEditor.commit();
	}

	public static boolean getRemove() {
		return preferences.getBoolean("REMOVE", false);
	}

	public static void putad(int adcount) {
		prefEditor.putInt("ad", adcount);
		prefEditor.commit();
	}

	public static int getad() {
		return preferences.getInt("ad", 0);
	}
}
