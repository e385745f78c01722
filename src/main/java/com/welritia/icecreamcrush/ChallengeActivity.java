/*
 * Runs the challenge game mode: a libGDX ChallengeGameView is embedded as an Android view inside a
 * FrameLayout. Android text views for score, time and level, plus a SeekBar for progress, sit over
 * that game view. Game code talks to the screen by posting numbered messages to the static
 * gameHandler, which updates the texts or opens the LevelUp, QuitConfirm and help screens. Those
 * screens report back through onActivityResult: request code 1 carries the level result and 2 the
 * quit prompt, and each answer either reloads the game, resumes its timer or finishes the
 * activity. Lifecycle callbacks pause and resume the game timer and music, and onPause sets the
 * shared isAddClick flag that onResume and onBackPressed consume.
 */
package com.welritia.icecreamcrush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.ChallengeGameView;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ChallengeActivity extends AndroidApplication implements
		View.OnClickListener {
	int level = 1, hour = 0, min = 30, time_bonus = 0, TargetDiamond = 0;
	/**
	 * Sent to LevelUp as an extra; loaded from preferences in onResume and replaced by each
	 * message 2.
	 */
	long score = 0;
	private View gameView;
	Intent intent;
	Context context;

	ChallengeGameView gameComponent;
	Typeface font;
	FrameLayout play_board_container, splash, play_frame;
	/**
	 * Static, so shared by every instance; set in onPause and cleared by onResume or
	 * onBackPressed, each of which then resumes the game timer.
	 */
	static boolean isAddClick = false;

	TextView score_txt, timer_txt, level_txt, text_of_score, text_of_time,text_of_level;
	ImageView home;
	AdView adView;
	String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	SeekBar ProgressBar;
    RelativeLayout layout;
    
	/**
	 * Created on the main thread in initHandler, so its messages run on the UI thread; public and
	 * static so game code can post to it, and each newly created activity replaces it.
	 */
	public static Handler gameHandler;

	/**
	 * Percentage computed by message 1 and pushed into the SeekBar.
	 */
	float Val_progress = 0;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_play_board);
		C.isVisible=true;
		// The handler is created before the game view is built below.
		initHandler();
		
		splash=(FrameLayout)findViewById(R.id.splash);
		
		initScreen();

		/** attaching the view of libgdx into my viewgroup */
		play_board_container.addView(getGameScreen());

		// Keeps the splash over the board for 2 s, then hides it and clears
		// ChallengeGameView.touch_lock; onTick is empty because only the end matters.
		new CountDownTimer(2000,1000)
		{

			@Override
			public void onTick(long l) 
			{
			}

			@Override 
			public void onFinish() 
			{
				splash.setVisibility(View.GONE);
				ChallengeGameView.touch_lock=false;
			}
		}.start();
		/** setting the font face of the texts */
		ProgressBar=(SeekBar)findViewById(R.id.seekBar1);
		ProgressBar.setProgress(0);
		text_of_score = (TextView) findViewById(R.id.score);
		text_of_time = (TextView) findViewById(R.id.time);
		text_of_level = (TextView) findViewById(R.id.Level);
		home = (ImageView) findViewById(R.id.home_btn);
		score_txt = (TextView) findViewById(R.id.score_txt);
		timer_txt = (TextView) findViewById(R.id.time_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		font = Typeface.createFromAsset(getAssets(), "txt1.ttf");
		text_of_level.setTypeface(font);
		text_of_score.setTypeface(font);
		text_of_time.setTypeface(font);
		level_txt.setTypeface(font);
		score_txt.setTypeface(font);
		timer_txt.setTypeface(font);

		home.setOnClickListener(this);
		
		/* the progress bar only displays progress, it ignores touches */
		ProgressBar.setOnTouchListener(new View.OnTouchListener() {
		    // Returning true consumes every touch, so the user cannot drag the bar; only
		    // setProgress moves it.
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        return true;
		    }
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/** method to start the game by on resume of activity */
	@Override
	protected void onResume() {
		/** for showing the splash,after admob 
		 * 
		 * */
		if(C.isAd){
			// When C.isAd is set the splash is shown again for 2 s, and the flag is cleared so the
			// next resume skips it.
			splash.setVisibility(View.VISIBLE);
		new CountDownTimer(2000,1000)
		{

			@Override
			public void onTick(long l) 
			{
			}

			@Override 
			public void onFinish() 
			{
				splash.setVisibility(View.GONE);
			}
		}.start();
		C.isAd=false;
		}
		/* resuming RTX timer */
		gameComponent.resume_time();
		/* resuming backgroung game music */
		Music_Manager.game_Start();
		
		// One is added to the saved value, so a saved 4 displays as level 5.
		level = PreferenceManager.getLevel() + 1;
		/* fetching current score */
		score = PreferenceManager.getScore();
		// Pads with spaces then turns them into zeros: level 5 gives "05", score 1234 gives
		// "001234"; longer values are not cut.
		level_txt.setText(String.format("%2s", level).replace(" ", "0"));
		score_txt.setText(String.format("%6s", score).replace(" ", "0"));
		
		/*if the activity coming from the add click*/
		if (isAddClick) {
			
			System.out.println("ad click true,resume time");
			// Because onPause sets the flag, any resume after a pause takes this branch and clears
			// it, so a later back press opens the quit prompt.
			isAddClick = false;

			gameComponent.resume_time();
		}
		
		/*if the product did not purchased then initiate AD */
		if(!PreferenceManager.isFull())
		{
			// The null check means the banner is created and added once per activity, however many
			// times it resumes.
			if(adView == null)
				initAdMob(play_board_container);
		}
		
		else
		{
			/*update the row and col screen,if full version product purchased */
			C.bottom=6;
			C.RAWS=8;
		}
		super.onResume();
	}

	/** initiating the libgdx view to an RTX view */
	private void initScreen() {
		context = this;

		gameComponent = new ChallengeGameView();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// useGL20 false asks the libGDX backend not to use OpenGL ES 2.0.
		cfg.useGL20 = false;
		// initializeForView returns an Android View that renders gameComponent instead of taking
		// over the content view, which is what lets it be added into the layout's FrameLayout.
		gameView = initializeForView(gameComponent, cfg);

		play_board_container = (FrameLayout) findViewById(R.id.challenge_play_frame);
	}

	private View getGameScreen() {
		return gameView;
	}

	/** Iniating the Admob ribbon ad */
	private void initAdMob(FrameLayout frame) {
		adView = new AdView(this);
		// Initiate a generic request to load it with an ad
		adView.setAdUnitId(MY_AD_UNIT_ID);
		// SMART_BANNER lets the ad size follow the screen width; the banner is pinned bottom
		// centre over the game view.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		frame.addView(adView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		System.out.println("admob is called");
	}

	/**
	 * Handler for popup and some data changes
	 */

	@SuppressLint("HandlerLeak")
	public void initHandler() {
		gameHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) 
			{

				// Message codes: 1 timer text and progress, 2 score, 3 level won, 4 level number,
				// 5 quit prompt, 6 level lost, 7 target value, 8 help; other codes are ignored.
				switch (msg.what) 
				{
				/*for setting text in timer text view*/
				case 1: 
				{
					timer_txt.setText(msg.obj.toString());
					// A negative remaining count is clamped to 0 so the percentage reaches 100.
					if (msg.arg1 <= 0) 
					{
						msg.arg1 = 0;
					}
					// Share of the total already cleared, in percent: with totle_icecream 40 and
					// arg1 10, (40-10)*100/40 = 75.
					Val_progress=((gameComponent.totle_icecream- msg.arg1)*100)/gameComponent.totle_icecream;
					ProgressBar.setProgress((int)Val_progress);
				}
				break; 
				/* increase the score with level */
 				case 2: 
				{ 
					// Kept so later LevelUp intents carry the newest score; Long.parseLong throws
					// NumberFormatException if the text isn't a whole number.
					score = Long.parseLong(msg.obj.toString());
					score_txt.setText(String.format("%6s", msg.obj.toString()).replace(" ", "0"));
					
					
				}
				break; 
				case 3: 
				{
					/* on level cleared , pop-up level screen */
					Music_Manager.play_level_change();
					intent = new Intent(ChallengeActivity.this,LevelUp.class);
					intent.putExtra("score", score);
					intent.putExtra("level", level);
					intent.putExtra("pass", true);
					
					// Request code 1 routes the LevelUp answer to the first branch of
					// onActivityResult.
					startActivityForResult(intent, 1);
				}
				break;
				case 4: 
				{
					/* Level selected */
					level = (Integer) msg.obj;
					// The cast above needs msg.obj to be an Integer, otherwise it throws
					// ClassCastException.
					level_txt.setText(String.format("%2s", msg.obj.toString()).replace(" ", "0"));
				}
				break;
				case 5: 
				{
					/* on back pressed */
					intent = new Intent(ChallengeActivity.this,QuitConfirm.class);
					// Request code 2 sends the answer to the quit branch of onActivityResult.
					startActivityForResult(intent, 2);
				}
				
				break;
				case 6: 
				{
					/* on loss , pop-up level screen */
					Music_Manager.play_gameover();
					Music_Manager.game_stop();
					Music_Manager.game_Overstop();
					// Joins the four tManager fields as m1 m2 ":" s1 s2, so values 0, 1, 2 and 5
					// give "01:25".
					String time = "" + ChallengeGameView.tManager.m1
							+ ChallengeGameView.tManager.m2 + ":"
							+ ChallengeGameView.tManager.s1
							+ ChallengeGameView.tManager.s2;
					timer_txt.setText("" + time);

					intent = new Intent(ChallengeActivity.this,	LevelUp.class);
					intent.putExtra("score", score);
					intent.putExtra("level", level);
					intent.putExtra("pass", false);
					startActivityForResult(intent, 1);
				}
				break;
				/*when the target diamond value comes*/
				case 7: 
				{
					/* set default target diamond */
					TargetDiamond = Integer.parseInt(msg.obj.toString());
				}
				break;
				
				case 8: 
				{
					// C.isVisible is set false here and set true only in onCreate.
					C.isVisible=false;
					/*pop-up help*/
					Intent Myintent = new Intent(ChallengeActivity.this,classicHelp.class);
					startActivity(Myintent);
				}
				break;
				}
				// Returning false lets the Handler's own handleMessage run too, which does nothing
				// for a plain Handler.
				return false;
			}
		});
	}

	/** method to pause the game by click of back button */
	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		
		// While the flag is set a back press only resumes the timer and clears it; otherwise the
		// timer is paused and the quit prompt opens with request code 2.
		if (isAddClick) {
			
			System.out.println("ad click true,resume time");
			isAddClick = false;

			gameComponent.resume_time();
		}

		else {
			gameComponent.pause_time();// pause the rtx time
			intent = new Intent(ChallengeActivity.this, QuitConfirm.class);
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		/* retrun from game over popup */
		if (requestCode == 1) {

			// Both RESULT_OK and RESULT_FIRST_USER reload the board; cancelling the LevelUp screen
			// ends this activity.
			if (resultCode == Activity.RESULT_OK
					|| resultCode == Activity.RESULT_FIRST_USER) {

				System.out.println("Result is ok");
				gameComponent.reload();

			} else if (resultCode == Activity.RESULT_CANCELED) {
				finish();
			}

		}

		/* return from backkey popup */
		if (requestCode == 2) {

			// Confirming the quit prompt finishes; cancelling it resumes the timer that was paused
			// before the prompt opened.
			if (resultCode == Activity.RESULT_OK) {
				System.out.println("Result is ok");
				finish();
			}

			else if (resultCode == Activity.RESULT_CANCELED) {
				System.out.println("Start time signal from popup screen");

				/* resume the rtx timer */
				gameComponent.resume_time();
			}

		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.home_btn:
			gameComponent.pause_time();
			intent = new Intent(ChallengeActivity.this, QuitConfirm.class);
			startActivityForResult(intent, 2);
			
			break;
		
		}
		
		// Runs after the switch, so the click sound plays for any view using this listener.
		Music_Manager.play_button();
	}

	/** to stop game by click on pause */
	@Override
	protected void onPause() {

		System.out.println("onPause Called");
		Music_Manager.game_stop();
		// Marks that the activity left the foreground; onResume and onBackPressed read and clear
		// it.
		isAddClick = true;
		gameComponent.pause_time();// pause the rtx time
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// System.gc only requests a collection; the VM may ignore it.
		System.gc(); /* for freeing the garbage memory */
		super.onDestroy();
	}

}
