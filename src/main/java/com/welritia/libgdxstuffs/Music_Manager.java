/*
 * Holds the game's audio in static fields so any class can play sounds through static calls: three
 * MediaPlayer tracks for start, play and game over, and a SoundPool of short effects. The
 * constructor must run before any play call, since it creates the players, loads the effects and
 * reads the saved mute setting. The play methods check Mute first; Mute_Task and sound_Task flip
 * it and pause or restart the start track, and release frees the players and the pool.
 */
package com.welritia.libgdxstuffs;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welritia.icecreamcrush.R;

public class Music_Manager {
	 public static MediaPlayer  Player,game_Player,game_OverPlayer;
	private static SoundPool   spool;
	private static int soundID[]=new int[12];
     /**
      * Read from PreferenceManager.getMute() in the constructor and flipped by Mute_Task and
      * sound_Task.
      */
     public static Boolean Mute=false; 
	 /**
	  * Sound IDs returned by SoundPool.load; as static ints they stay 0 until the constructor
	  * runs.
	  */
	 static int add_coin,add_raw,bomb_blast,button,connector,flipcolumn,bomb;
	 static int crash,game_over,row,color_bomb,level_change,un_match,plus,minus;
	 static int thunder,down_danger;
	Context mcontext;
    public Music_Manager(Context context){
    	
    	 // Loops until paused; it is only created here and begins in startMediaPlayer.
    	 Player=MediaPlayer.create(context, R.raw.bgstart);
    	 Player.setLooping(true);
     	 Mute=PreferenceManager.getMute();

    	game_Player=MediaPlayer.create(context, R.raw.bgplay);
   	 	game_Player.setLooping(true);
  	        
  	    
  	    game_OverPlayer=MediaPlayer.create(context, R.raw.gameover);
  	    game_OverPlayer.setLooping(false);
  	    
      	    // Up to 10 effects can play at once on the music stream.
      	    spool = new SoundPool(10,AudioManager.STREAM_MUSIC, 0);
      	    
   	    // load returns before decoding finishes, so a play call right after construction may be
   	    // silent.
   	    add_coin=spool.load(context, R.raw.addcoin, 1);
   	    add_raw=spool.load(context, R.raw.addrow, 1);
   	    bomb_blast=spool.load(context, R.raw.bombblast, 1);
	    button =spool.load(context, R.raw.button, 1);
	    connector=spool.load(context, R.raw.connector, 1);
	    crash=spool.load(context, R.raw.crash, 1);
	    game_over=spool.load(context, R.raw.gameover, 1);
	    level_change=spool.load(context, R.raw.levelsup, 1);
	    color_bomb=spool.load(context, R.raw.slice9, 1);
	    // row loads the same addrow file as add_raw.
	    row=spool.load(context, R.raw.addrow, 1);
	    
	    un_match=spool.load(context, R.raw.unmatch, 1);
	    flipcolumn=spool.load(context, R.raw.flipcolumn, 1);
	    bomb=spool.load(context, R.raw.bomb, 1);
	    thunder=spool.load(context, R.raw.thunder, 1);
	    
	    plus=spool.load(context, R.raw.plus, 1);
	    minus=spool.load(context, R.raw.minus, 1);
	    
	    down_danger=spool.load(context, R.raw.down_danger_new, 1);
	    
    	
    }
    
 
public static void startMediaPlayer() {
	
	// The null check lets this run before the constructor without failing.
	if(!Mute && Player != null){
		System.out.println("Music start in music manager");
		       Player.start();

	}
}

	public static void stopMediaPlayer() {
		
		if(Player != null){
		// pause keeps the playback position, so startMediaPlayer resumes where it stopped.
		Player.pause();
		}
	}
	
	public static void play_object(int index)
	{
		if(!Mute)
		spool.play(soundID[index], 100.0f, 100.0f, 1, 0, 1.0f);
	}


	public static void play_addcoin()
	{
		// Arguments are left and right volume, priority 1, loop 0 to play once, and rate 1.0 for
		// normal speed.
		if(!Mute)
			spool.play(add_coin, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	public static void play_colorbomb()
	{
		if(!Mute)
		spool.play(color_bomb, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	public static void play_flipcolumn()
	{
		if(!Mute)
		spool.play(flipcolumn, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	public static void play_addraw()
	{
		if(!Mute)
		spool.play(add_raw, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	/**
	 * Plays the bomb sample, not bomb_blast.
	 */
	public static void play_bomb_blast()
	{
		if(!Mute)
		spool.play(bomb, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	public static void play_button()
	{
		if(!Mute)
		spool.play(button, 100.0f, 100.0f, 1, 0, 1.0f);
	}

	public static void play_connector()
	{
		if(!Mute)
		spool.play(connector, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	public static void play_crash()
	{
		if(!Mute)
		spool.play(crash, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	public static void play_gameover()
	{
		if(!Mute)
		spool.play(game_over, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	public static void play_level_change()
	{
		if(!Mute)
		spool.play(level_change, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	/**
	 * Reuses the color_bomb sample, loaded from slice9.
	 */
	public static void play_longest_chain()
	{
		if(!Mute)
		spool.play(color_bomb, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	/**
	 * Plays the thunder sample; handle_power calls this for THUNDER.
	 */
	public static void play_row()
	{
		if(!Mute)
		spool.play(thunder, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	 
	public static void play_un_match()
	{
		if(!Mute)
		spool.play(un_match, 100.0f, 100.0f, 1, 0, 1.0f);
	}
	
	
	
	/**
	 * Only the start track is paused; game_Player keeps playing if it was running.
	 */
	public static void Mute_Task()                                        // Mute and UnMute Music Function 
	{
		Mute=true;   
		stopMediaPlayer();
		
	}


	/**
	 * Mute is cleared first so the check in startMediaPlayer passes.
	 */
	public static void sound_Task()
	{
		
		Mute=false;			
		startMediaPlayer();
	}
	
	public static void game_Start()
	{
	if(!Mute)
		game_Player.start();
	}
	

	
	public static void game_stop()
	{
		if(game_Player != null){
		 game_Player.pause();
		}
	}

	public static void game_OverStart()
	{
		if(!Mute)
    	game_OverPlayer.start();
	}


	public static void game_Overstop()
	{
 	  game_OverPlayer.pause();
	}

	
	 
	
	public static void sound_plus()
	{
		if(!Mute)
			spool.play(plus, 100.0f, 100.0f, 1, 0, 1.0f);
			
	}
	
	public static void sound_minus()
	{
		if(!Mute)
			spool.play(minus, 100.0f, 100.0f, 1, 0, 1.0f);
			
	}
	
	public static void sound_downDanger()
	{
		if(!Mute)
			spool.play(down_danger, 100.0f, 100.0f, 1, 0, 1.0f);
			
	}
	
	/**
	 * Afterwards the pool and players cannot be used; game_Player and game_OverPlayer become null
	 * so game_stop's check skips them.
	 */
	public static void release()
	{
		
		System.out.println("Release called");
		if(Player != null){
			System.out.println("Media player not null");
          Player.release();
		}
       if(game_Player != null)
       {
    	   game_Player.release();
    	   game_Player=null;
       }
        if(game_OverPlayer != null)
    	   {
    	   game_OverPlayer.release();
    	   game_OverPlayer=null;

    	   }

    		spool.release();

      }
  	
}
