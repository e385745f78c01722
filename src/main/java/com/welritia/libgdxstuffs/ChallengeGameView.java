/*
 * Runs a libGDX grid-matching challenge inside an Android activity: it draws the board every
 * frame, runs the countdown and reports progress to ChallengeActivity.gameHandler as Message
 * objects (what codes 1, 2, 3, 6, 7 and 8). create sets up the camera, font and TextureManager
 * sprites, then calls reload, which builds a fresh TimeManager and ChallengeArrayManager from the
 * stored level and score. render draws the backgrounds, then each cell according to its code in
 * manager.pos; the special codes hand the cell to a draw*Animation method, and most of those
 * finish by turning it into C.NIL. drawAnimation then fades a NIL cell out, shifts the column down
 * and asks newCube for a new top piece. Touch releases are mapped to camera coordinates and passed
 * to manager.handleTouch unless touch_lock is set.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.icecreamcrush.ChallengeActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class ChallengeGameView extends AndroidApplication implements InputProcessor, ApplicationListener{
	
	/**
	 * Sizes the second dimension of speedX and speedY, so it must stay declared above them; field
	 * initializers run in source order.
	 */
	int speed_to_move=40;
	/**
	 * isdeg turns on the pulse that drawScreen plays on unmatched cells, isrotate gives its
	 * direction and deg is the scale it applies; all three are static.
	 */
	public static Boolean isrotate = false,isdeg = false;
	public static float deg = 0.2f;
	public static TimeManager tManager ;
	/**
	 * While mid_screen is true, render stops advancing the timer; while touch_lock is true,
	 * touchUp ignores input.
	 */
	public static boolean mid_screen = false, touch_lock = false, direction = false ,start_animation = false;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	Vector3 touchPos = new Vector3(); // For mapping touch coordinates to our camera coordinates
	float theta,y;
	float diffx, diffy;
	/**
	 * Screen size read by getWidth and getHeight; both are 0 until create runs, so scaled values
	 * computed earlier come out 0.
	 */
	static float h,w;
	Stack s;
	float scale;
	public  static boolean once=true;
	public ChallengeArrayManager manager;
	boolean first_touch = true;
	float  TouchX = 0, TouchY = 0;
	float  speed = 12;
	int down_speed=0;
	float x[]    = new float[5];
	int 	counter = 0;
	int		HintCounter = 0, level = 1;
	public  long  score = 0, tmp_flybird = 0;
	boolean draw_nest[] = new boolean[5] ;
	int    anim_slot = 0;
	int    time_bonus;
	boolean show_help = true;
	String time_text;
	public long  tmp;
	public int totle_icecream;
	boolean first[] = {true,true,true,true,true};
	/**
	 * Per-slot path points (five slots of speed_to_move steps), filled by AnimationHandler.
	 */
	float speedX[][]=new float[5][speed_to_move];
	float speedY[][]=new float[5][speed_to_move];
	int step[]=new int[5];
	
	BitmapFont font;
	int		eggWidth, eggHeight, objWidth, objHeight;
	
	Random rand ;
	
	TextWrapper	target_text;
	int			d = 0;
	/**
	 * Offset that shifts each cell background down and left by 5% of the texture size, so it
	 * frames the piece drawn over it.
	 */
	int X_plus = 0, Y_plus = 0;
	
	int bottomMargin,topMargin,leftMargin,rightMargin,texWidth,texHeight;
	
	TextureManager tm ;
	
	@Override
	public void create() {
		System.out.println("OnCreate Called");
		rand = new Random();
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		// Scaled from the 1196-wide reference layout: on a 1196-pixel screen, getWidth(470) is
		// 470, so every entry is 726.
		x[0]  = x[1] = x[2] = x[3] = x[4] =w-getWidth(470);
		y			 =  h-getHeight(55)  ;
		
		System.out.println("Width="+w+"Height="+h);
		camera = new OrthographicCamera(w , h);
		camera.setToOrtho(false, w, h);
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), Gdx.files.internal("data/font_0.png"), false);
		tm  = new TextureManager(w,h);
		// Must run before reload, which rescales danger_sprite and would fail if the sprites did
		// not exist yet.
		TextureManager.create_sprite();
		
		X_plus = (int) (TextureManager.texWidth*0.05);
		Y_plus = (int) (TextureManager.texHeight*0.05);
		reload();
		batch = new SpriteBatch();
		// Registers this class for touch input, so touchUp receives the board taps.
		Gdx.input.setInputProcessor(this);
	}
	
	
	/**
	 * Pausing also sets mid_screen, which stops render from advancing the clock; the null check
	 * covers calls made before reload has created tManager.
	 */
	public void pause_time(){
		if(tManager!=null){
			tManager.pause();
			mid_screen=true;
		}
		
	}
	
	
	
	public void resume_time(){
		
		if(tManager!=null){
			mid_screen=false;
			tManager.resume();
		}
		
	}
	/**
	 * Starts a level from scratch, replacing the timer and board, so any state held by the
	 * previous managers is dropped.
	 */
	public void reload(){
		d				= 0;
		TextureManager.danger_sprite.setScale(1.0f);
		// The stored value is one below the level being played, so a stored 0 starts level 1.
		level			= PreferenceManager.getLevel()+ 1;
		score			= PreferenceManager.getScore();
		mid_screen		= false;
		tManager		 		= new TimeManager();
		manager		 			= new ChallengeArrayManager()  ;
		touch_lock				= false;
			
		// Only the piece count C.DIAMONDS changes across the bands (3 up to 25, 4 up to 50, 5
		// above); the target grows by level * 150 in every band, so level 10 adds 1500.
		if(level<=25){
			C.DIAMONDS	=3; 
			manager.TargetDiamonds	+= level * 150;
		}
		else if(level<=50){
			C.DIAMONDS	=4;
			manager.TargetDiamonds	+= level * 150;
		}
		else if(level>50){
			C.DIAMONDS	= 5;
			manager.TargetDiamonds	+= level * 150;
		}

		// Time allowed grows by 10 per level from a base of 40, so level 1 gets 50.
		tManager.total=(level*10)+40;
		totle_icecream=manager.TargetDiamonds;
		manager.no_of_eggs	= C.DIAMONDS ;
		manager.Calculate((int) w,(int) h);
		// Code 7 tells the activity the starting target.
		Message msg = new Message();
		msg.what = 7;
		msg.obj = manager.TargetDiamonds; 
		ChallengeActivity.gameHandler.sendMessage(msg);
		
		manager.totalScore			= score;
	}
	
	
	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		TextureManager.texture.dispose();
	}

	@Override
	public void render() {
		// Clears to white; the draw order that follows puts the backgrounds first, then cell
		// frames, pieces and finally the bar on top.
		Gdx.gl.glClearColor( 1,1,1, 1 );
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    batch.begin();
	    TextureManager.sprite.draw(batch);
	    TextureManager.play_bg.draw(batch);
	    drawBasic();
	    drawScreen();
	    TextureManager.bar.draw(batch);
	    
	    // While the target is not met, total_crushed drops by 5 whenever elapsed whole seconds
	    // reach old_time + no_of_second + pauseTime, never going below 0. With old_time 3,
	    // no_of_second 1 and pauseTime 0, timegone 4000 ms gives new_time 4, so 5 is taken off and
	    // old_time becomes 4.
	    if(!gameup()){
			new_time = (int)(tManager.timegone/1000.0);
			if (new_time >= old_time+no_of_second+tManager.pauseTime){
				manager.total_crushed -= 5;
				if(manager.total_crushed <0)
					manager.total_crushed = 0;
				old_time = new_time;
			}
	    }
		if (gameup()) {
			// Waits 30 frames after the target is met so running animations can play before the
			// board freezes and the results are sent.
			delay_cnt++;
			if (!mid_screen && delay_cnt>=30) {
				delay_cnt = 0;
				mid_screen = true;
				tManager.pause();
					// Each remaining second in tManager.rem is worth 25 bonus points.
					time_bonus = tManager.rem * 25;
				System.out.println("Minutes=" + tManager.mins
						+ "   Seconds=" + tManager.rem + "   Time Bonus="
						+ time_bonus);
				// Codes 1, 2 and 3 carry the final time and target, the total score, and the
				// end-of-game signal, in that order.
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = manager.TargetDiamonds;
				msg.obj = time_text;
				ChallengeActivity.gameHandler.sendMessage(msg);
				
				Message msg1 = new Message();
				msg1.what = 2;
				msg1.obj=manager.totalScore;
				ChallengeActivity.gameHandler.sendMessage(msg1);
				
				Message msg2 = new Message();
				msg2.what = 3;
				ChallengeActivity.gameHandler.sendMessage(msg2);
			}
		}
		// The clock advances only while no end screen is up; running out of time sends code 6 and
		// pauses it, and setting mid_screen first stops the check from repeating.
		if (!mid_screen)
		{
			tManager.calculate();
			if (tManager.over	|| tManager.s2 < 0) 
		    {
				mid_screen = true;
				if (tManager.over	|| tManager.s2 < 0)  
				{
					Message msg = new Message();
					msg.what = 6;
					ChallengeActivity.gameHandler.sendMessage(msg);
					pause_time();
				}
			}
		}
		// Builds an "m1m2:s1s2" clock string from the TimeManager digits.
		time_text = String.valueOf(tManager.m1) + tManager.m2 + ":"
		+ tManager.s1+tManager.s2;
		
		// Sends time, target and score every 20th frame instead of every frame; the target is
		// clamped to 0 first so the display never shows a negative value.
		if (++counter == 20) 
		{
			counter = 0;
			Message msg = new Message();
			msg.what = 1;
			msg.obj = time_text;
			
			if(manager.TargetDiamonds < 0 )
				manager.TargetDiamonds = 0;
			
			msg.arg1 = manager.TargetDiamonds;
			ChallengeActivity.gameHandler.sendMessage(msg);

			Message msg1 = new Message();
			msg1.what = 2;
			msg1.obj=manager.totalScore;
			ChallengeActivity.gameHandler.sendMessage(msg1);
		}
	    batch.end();
	    // Runs after batch.end and sends code 8 on every frame where C.isVisible holds and the
	    // stored level is 0.
	    if (C.isVisible && PreferenceManager.getLevel() == 0) 
	    {
			Message msg = new Message();
			msg.what = 8;
			ChallengeActivity.gameHandler.sendMessage(msg);
		}
	}
	/**
	 * Draws a frame behind every cell, including empty and animating ones, so the grid stays
	 * visible while pieces move.
	 */
	private void drawBasic() {
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {
				TextureManager.icecream_bg.setPosition(manager.x[j] - X_plus, manager.y[i] - Y_plus);
				TextureManager.icecream_bg.draw(batch);
			}
		}
	}
	
	/**
	 * The game counts as won once the remaining target reaches 0 or less.
	 */
	private boolean gameup(){
		boolean up = false;
		if (manager.TargetDiamonds <= 0) {
			up = true;
		}
		return up;
	}
	private void drawScreen() 
	{
		// Pulses the scale used for unmatched cells. Starting from 0.2 with isrotate false, one
		// step leaves it at or below 0.5, so it flips to growing. It then rises by 0.1 per frame
		// until it reaches 0.8, snaps to 1 and clears both flags, which ends the pulse.
		if (isdeg) {
			if (isrotate) {
				deg += 0.1;
				if (deg >= 0.8) {
					isrotate = false;
					isdeg = false;
					deg = 1;
				}

			}
			else
			{
				deg -= 0.1;
				if (deg <= 0.5) {
					isrotate = true;
				}
			}
		}
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {
				if (!gameup()|| tManager.over) {
					// Checks row 0 on each pass: a danger, -5 or +5 bomb there is turned into a
					// cleared cell at once.
					if(manager.pos[0][j] == C.DANGERBOMB || manager.pos[0][j] ==C.LESS5BOMB || manager.pos[0][j] ==C.PLUS5BOMB){
						drawItSelfAnimation(  0,j);
					}
					// Codes 0 to 4 are plain pieces and index icecream_sprite directly.
					if (manager.pos[i][j] >= 0 && manager.pos[i][j] <= 4) 
					{
						TextureManager.icecream_sprite[manager.pos[i][j]].setPosition(manager.x[j], manager.y[i]);
						TextureManager.icecream_sprite[manager.pos[i][j]].setSize(TextureManager.blockWidth,TextureManager.blockHeight);
						TextureManager.icecream_sprite[manager.pos[i][j]].setScale(1);
						TextureManager.icecream_sprite[manager.pos[i][j]].draw(batch);
					}
					else if (manager.pos[i][j] >= C.UNMATCH	&& manager.pos[i][j] <= C.UNMATCH + 4)
					{
						TextureManager.icecream_sprite[manager.pos[i][j]-C.UNMATCH].setPosition(manager.x[j], manager.y[i]);
						TextureManager.icecream_sprite[manager.pos[i][j]-C.UNMATCH].setScale(deg);
						TextureManager.icecream_sprite[manager.pos[i][j]-C.UNMATCH].draw(batch);
						if (!isdeg) {
							manager.pos[i][j]=manager.pos[i][j]-C.UNMATCH;
						}
					}
					else if (manager.pos[i][j] == C.COLORBOMB) 
					{
						// Reset so the delay counter starts from 0 if this cell later turns into a
						// timed animation.
						manager.Animation_delay_Counter[i][j]=0;

						drawColorBomb(i, j);
					}
					else if (manager.pos[i][j] == C.BLAST9) 
					{
						manager.Animation_delay_Counter[i][j]=0;
						TextureManager.blast9_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.blast9_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == C.THUNDER) 
					{
						TextureManager.Thunder.setPosition(manager.x[j], manager.y[i]);
						TextureManager.Thunder.draw(batch);
					}
					else if (manager.pos[i][j] == C.HCONNECTOR) 
					{
						TextureManager.HConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.HConnector_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == C.VCONNECTOR) 
					{
						TextureManager.VConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.VConnector_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == C.DANGERBOMB) //danger
					{
						TextureManager.danger_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.danger_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == C.LESS5BOMB) //less 5
					{
						TextureManager.less5_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.less5_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == C.PLUS5BOMB) // plus 5
					{
						TextureManager.plus5_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.plus5_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == C.BLAST9_ANIMATION) 
					{
						drawBombAnimation(i, j);
					}
					else if (manager.pos[i][j] == C.DISCHARGE_RAW_ANIMATION) 
					{
						drawRawDischargeAnimation(i, j);
					}
					else if (manager.pos[i][j] == C.DISCHARGE_COLUMN_ANIMATION) 
					{
						drawColumnDischargeAnimation(i, j);
					}
					else if (manager.pos[i][j] == C.LESS_5_ANIMATION) 
					{
						drawLess5Animation(i, j);
					}
					else if (manager.pos[i][j] == C.PLUS_5_ANIMATION) 
					{
						drawPlus5Animation(i, j);
					}
					else if (manager.pos[i][j] == C.NIL) 
					{
						drawAnimation(i, j);
					}

				}
			}
		}
	}

	/**
	 * Plays the danger sound and marks the cell cleared with its counter at 10, so drawAnimation
	 * removes it after about two frames instead of the full fade.
	 */
	private void drawItSelfAnimation(int i, int j) {
		Music_Manager.sound_downDanger();
		manager.pos[i][j] =C.NIL;
		manager.Animation_Counter[i][j]=10;
	}



	private void drawPlus5Animation(int i, int j) {
		// Subtracting half the sprite size and adding half the cell size centers the frame over
		// the cell.
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].setPosition((manager.x[j]-TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+TextureManager.texWidth/2, (manager.y[i]-TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+TextureManager.texHeight/2);
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		// The frame index advances every 4 render frames, so the 10 frames take 40 render frames;
		// the cell then becomes NIL with counter 10, reusing the short removal path.
		if (manager.Animation_delay_Counter[i][j] > 3)
		{
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) 
		{
			manager.Ba_Counter1 [i][j] = 0;
			manager.pos[i][j] =C.NIL;
			manager.Animation_Counter[i][j]=10;
		}
	}

	/**
	 * Same timing and centering as the +5 effect, drawn with the TimeMinus frames.
	 */
	private void drawLess5Animation(int i, int j) {

		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition((manager.x[j]-TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+TextureManager.texWidth/2, (manager.y[i]-TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+TextureManager.texHeight/2);
		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 3)
		{
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) 
		{
			manager.Ba_Counter1 [i][j] = 0;
			manager.pos[i][j] =C.NIL;
			manager.Animation_Counter[i][j]=10;
		}
	}

	/**
	 * Counts frames after the target is met; render pauses the game when it reaches 30.
	 */
	int delay_cnt = 0;
	private void drawColorBomb(int i, int j) {
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]].setPosition(manager.x[j], manager.y[i]);
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);
		// Incremented twice per frame, so with COLOR_BOMB_SPEED 40 the value passes 2, 4, …, 40
		// and hits the exact equality after 20 frames, then advances the frame; color_counter
		// cycles 0 to 4.
		manager.color_reminder[i][j]++;
		manager.color_reminder[i][j]++;
		if (manager.color_reminder[i][j] == COLOR_BOMB_SPEED)
		{
			manager.color_counter[i][j]++;
			manager.color_reminder[i][j]= 0;
		}
		if (manager.color_counter[i][j] == 5) 
		{
			manager.color_counter[i][j] = 0;
		}
	}

	private void drawAnimation(int i, int j) {

		// Every 2 frames the step counter rises by 1 and the alpha drops by 0.08; from counter 0,
		// reaching 11 takes 22 frames and leaves alpha at 0.12 before the reset.
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11)
		{
			TextureManager.icecream_animation_sprite[manager.pos[i][j]-C.NIL].setPosition(manager.x[j], manager.y[i]);
			TextureManager.icecream_animation_sprite[manager.pos[i][j]-C.NIL].draw(batch,manager.color_value[i][j]);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) 
		{
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
			manager.color_value[i][j] -= 0.08;
		}
		// Alpha is reset first so whatever piece lands in this cell is drawn fully opaque.
		if (manager.Animation_Counter[i][j] >= 11) 
		{
			manager.color_value[i][j] = 1.0f;
			// Shift the column down over the cleared cell
			for (int temp = i; temp < C.RAWS - 1; temp++) 
			{
				// Each cell takes the one above it; a NIL or bomb-animating cell above is skipped
				// by pulling from two rows up. The row it was pulled from is then marked NIL with
				// counter 11, so it shifts on the next frame without fading.
				if (manager.pos[temp + 1][j] != C.NIL && manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) {
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} 
				else
				{
					if (temp <= C.RAWS - 3) 
					{
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				}
			}
			// The top row is left free by the shift and gets a fresh piece from the manager.
			manager.newCube(C.RAWS - 1, j);
		}
	}

	/*
	 * Draw bomb Animation.
	 */
	void drawBombAnimation(int i, int j) 
	{
		// The 19 frames advance every 2 render frames and are centered over the cell; the cell
		// then becomes NIL with counter 10 for the short removal.
		TextureManager.bomb_animation_sprite[ manager.Ba_Counter1[i][j]].setPosition((manager.x[j]-TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+TextureManager.texWidth/2, (manager.y[i]-TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+TextureManager.texHeight/2);
		TextureManager.bomb_animation_sprite[ manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 1)
		{
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 19) 
		{
			manager.Ba_Counter1 [i][j] = 0;
			manager.pos[i][j] =C.NIL;
			manager.Animation_Counter[i][j]=10;
		}

	}	

	/*
	 * Draw Column discharge Animation
	 */
	private void drawColumnDischargeAnimation(int i, int j) 
	{
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) 
		{
			// Draws a vertical bolt up the whole column from the board's bottom margin, frame
			// chosen by the step counter (0 to 11).
			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], TextureManager.bottomMargin);
			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) 
		{
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Animation_Counter[i][j] >= 11) 
		{
			for (int temp = i; temp < C.RAWS - 1; temp++) 
			{
				if (manager.pos[temp + 1][j] != C.NIL && manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) 
				{
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} 
				else
				{
					if (temp <= C.RAWS - 3) 
					{
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				}
			}
			manager.newCube(C.RAWS - 1, j);
		}
	}

	private void drawRawDischargeAnimation(int i, int j) 
	{
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) 
		{
			// Draws a horizontal bolt across the row from the board's left margin.
			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(TextureManager.leftMargin, manager.y[i]);
			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) 
		{
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Animation_Counter[i][j] >= 11) 
		{
			for (int temp = i; temp < C.RAWS - 1; temp++) 
			{
				if (manager.pos[temp + 1][j] != C.NIL && manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) 
				{
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} 
				else 
				{
					if (temp <= C.RAWS - 3) 
					{
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				}
			}
			manager.newCube(C.RAWS - 1, j);
			// This cell's step counter goes back to 0 after the shift, so the next animation
			// placed here starts from the first frame.
			manager.Animation_Counter[i][j] = 0;
		}
	}
	@Override
	public void resize(int width, int height) {}
	@Override
	public void pause() {}
	@Override
	public void resume() {
		// Redraw the background so the screen is not blank when resuming.
		batch.begin();
		TextureManager.sprite.draw(batch);
		TextureManager.play_bg.draw(batch);
		TextureManager.bar.draw(batch);
		drawBasic();
		batch.end();

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// HintCounter is reset on each accepted tap; unproject turns the y-down screen position
		// into the y-up camera space the board positions use.
		if (!touch_lock) {
			HintCounter = 0;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x,touchPos.y);
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	/**
	 * Scales a length from the 720-pixel reference height and truncates: on a 1080-high screen,
	 * getHeight(55) is 1080 * 55 / 720 = 82.5, which becomes 82.
	 */
	public static int getHeight(float h1) {
		return (int)(h * h1 / 720);
	}
	public static int getWidth(float w1) {
		return (int)(w * w1 / 1196);
	}
	
	/**
	 * Whole elapsed seconds, and the second at which the last 5-point penalty was applied.
	 */
	float	new_time, old_time = 0;
	
	int		COLOR_BOMB_SPEED = 40, COIN_ANIMATION_SPEED = 30;
	/**
	 * Seconds between penalties in render.
	 */
	float	no_of_second = (float) 1;
	
	/**
	 * Precomputes speed_to_move evenly spaced points for one slot (0 to 4). The last point falls
	 * one step short of the end: from 0 to 400 the step is 10, so the points run 0, 10, …, 390.
	 */
	void AnimationHandler(float startX,float startY,float endX,float endY,int slot){
		float sx=endX-startX;
		float sy=endY-startY;
		sx=sx/speed_to_move;
		sy=sy/speed_to_move;
		speedX[slot][0]=startX;speedY[slot][0]=startY;
		for(int i=1;i<speed_to_move;i++){
			speedX[slot][i]=speedX[slot][i-1]+sx;
			speedY[slot][i]=speedY[slot][i-1]+sy;
		}
	}
}
