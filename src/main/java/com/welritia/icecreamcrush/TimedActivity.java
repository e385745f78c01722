/*
 * Hosts the timed libGDX board inside an Android layout with HUD text views, a splash, a home
 * button and, without the full version, a bottom banner ad. Game code posts messages to the static
 * gameHandler, which updates the HUD or opens the LevelUp, QuitConfirm or classicHelp popups.
 * Their answers come back through onActivityResult, which reloads the board, resumes the clock or
 * finishes. The clock is paused on pause, back and home, and resumed in onResume or when the quit
 * popup is cancelled.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.TimedGameView;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Same setup as ClassicActivity, for the timed board. Message codes here are 1 timer, 2 score, 3
 * level passed, 6 level lost and 8 help.
 */
public class TimedActivity extends AndroidApplication implements View.OnClickListener{
	/**
	 * Both are reloaded from storage in onResume, with level set to the stored level plus one;
	 * handler case 2 then overwrites score, and both are passed to LevelUp.
	 */
	int level=1;
	long score=0;
	private View gameView;
	Intent intent;
	Context context;
	
	TimedGameView gameComponent;
	Typeface font;
	FrameLayout play_board_container,splash;
	
	TextView score_txt,timer_txt,level_txt,count_txt,text_of_score,text_of_time,text_of_level,text_of_count;
	ImageView home;
	AdView adView;
	String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Static so game code can reach it by class name; each onCreate replaces it with a handler
	 * bound to the new instance.
	 */
	public static Handler gameHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timed_play_board);
		C.isVisible=true;
		splash=(FrameLayout)findViewById(R.id.splash);

		// Must run before the next line, because it creates gameView and finds
		// play_board_container, which are both null until then.
		initScreen();
	
		play_board_container.addView(getGameScreen());
		// Keeps the splash up for 3000 ms and ignores the ticks; only when it finishes does it
		// hide the splash and clear TimedGameView.touch_lock.
		new CountDownTimer(3000,1000)
		{

			@Override
			public void onTick(long l) 
			{
			}

			@Override 
			public void onFinish() 
			{
				splash.setVisibility(View.GONE);
				TimedGameView.touch_lock=false;
			}
		}.start();
		initHandler();

		text_of_score = (TextView) findViewById(R.id.score);
		text_of_time = (TextView) findViewById(R.id.time);
		text_of_level = (TextView) findViewById(R.id.Level);
		score_txt = (TextView) findViewById(R.id.score_txt);
		timer_txt = (TextView) findViewById(R.id.time_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		text_of_count = (TextView) findViewById(R.id.count);
		count_txt = (TextView) findViewById(R.id.count_txt);
		font = Typeface.createFromAsset(getAssets(),"txt1.ttf");
		text_of_level.setTypeface(font);
		text_of_score.setTypeface(font);
		text_of_time.setTypeface(font);
		level_txt.setTypeface(font);
		score_txt.setTypeface(font);
		timer_txt.setTypeface(font);
		text_of_count.setTypeface(font);
		count_txt.setTypeface(font);
		home=(ImageView)findViewById(R.id.home_btn);
		home.setOnClickListener(this);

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

	@Override
	protected void onResume() {
		
		// C.isAd is set by ToastAdListener when an ad opens over the screen; on return the splash
		// shows for 2 seconds, and clearing the flag makes later resumes skip it.
		if(C.isAd){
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

		gameComponent.resume_time();
		Music_Manager.game_Start();
		level=PreferenceManager.getLevel()+1;
		score=PreferenceManager.getScore();
		// The format pads with spaces and the replace turns them into zeros, so level 7 shows 07,
		// level 123 keeps 123, and a score of 4500 shows 004500.
		level_txt.setText(""+String.format("%2s", level).replace(" " , "0"));
		score_txt.setText(""+String.format("%6s", score).replace(" ", "0"));
	
		System.out.println("ad click true,resume time");
		// The banner is added only while adView is null, so it is added once per activity; with
		// the full version, C.bottom and C.RAWS are set to 6 and 8 for the board code instead.
		if(!PreferenceManager.isFull())
		{
			if(adView == null)
				initAdMob(play_board_container);
		}
		else
		{
			C.bottom=6;
			C.RAWS=8;
		}

		super.onResume();
	}
	
	private void initScreen() 
	{
		context = this;
		gameComponent = new TimedGameView();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		gameView = initializeForView(gameComponent, cfg);
		play_board_container=(FrameLayout)findViewById(R.id.timed_play_frame);

	}
	private View getGameScreen() {
		return gameView;
	}

	private void initAdMob(FrameLayout frame) {
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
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
	public void initHandler(){
		gameHandler=new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) 
				{
					case 1: /*for setting text in timer text view, and the count left in arg1*/
					{
						// The time text arrives preformatted in obj, and a negative count in arg1
						// is shown as 0.
						timer_txt.setText(msg.obj.toString());
						if (msg.arg1 < 0)
						{
							msg.arg1 = 0;
						}
						count_txt.setText("" + msg.arg1);
					}
					break;
					
					case 2: 
					{ /* increase the score with level*/
						
						// parseLong on the string form of obj throws if it is not a whole number;
						// the padding matches the one in onResume.
						score=Long.parseLong(msg.obj.toString());
						score_txt.setText(String.format("%6s", msg.obj.toString()).replace(" ", "0"));
					}
					break;
					
					case 3: 
					{ /* on level cleared , pop-up level screen*/
						Music_Manager.play_level_change();
						intent = new Intent(TimedActivity.this,LevelUp.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						intent.putExtra("pass", true);
						startActivityForResult(intent, 1);
					}
					break;
					
					case 6: 
					{ /* on loss , pop-up level screen*/
						Music_Manager.play_gameover();
						Music_Manager.game_stop();
						Music_Manager.game_Overstop();
						// Builds mm:ss from the timer's four fields, so m1=0, m2=1, s1=3, s2=0
						// gives 01:30.
						String time=""+TimedGameView.tManager.m1+TimedGameView.tManager.m2+":"+TimedGameView.tManager.s1+TimedGameView.tManager.s2;
						timer_txt.setText(""+time);

						intent = new Intent(TimedActivity.this,LevelUp.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						intent.putExtra("pass", false);
						startActivityForResult(intent, 1);
					}
					break;
					case 8: 
					{ /*pop-up help*/
						// ClassicGameView's render sends its help message only while C.isVisible
						// holds, so clearing it stops such repeats while the popup is up; only a
						// new onCreate sets it again.
						C.isVisible=false;
						
						Intent Myintent = new Intent(TimedActivity.this,classicHelp.class);
						startActivity(Myintent);
					}
					break;
				}
				// Returning false makes the Handler also call its own handleMessage, which does
				// nothing for a plain Handler.
				return false;
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		// The clock is paused before the popup opens, and request code 2 routes its answer to the
		// quit-or-resume branch.
		gameComponent.pause_time();//pause the rtx time
		intent = new Intent(TimedActivity.this,QuitConfirm.class);
		startActivityForResult(intent, 2);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        
        /*retrun from game over popup*/
        if(requestCode==1){
            // RESULT_OK and RESULT_FIRST_USER both reload the board from saved progress, cancel
            // closes the game, and any other code does nothing.
            if(resultCode==Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER){
            	
                System.out.println("Result is ok");
                gameComponent.reload();
             
            }
            else if(resultCode==Activity.RESULT_CANCELED){
                finish();
            }
            
        }
        
        /*retrun from backkey popup*/
        if(requestCode==2){
            
            // OK means quit. Cancel, which is also what the popup returns when it finishes without
            // setting a result, resumes the paused clock.
            if(resultCode==Activity.RESULT_OK){
                System.out.println("Result is ok");
                finish();  
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                System.out.println("Start time signal from popup screen");
                
            	 /*resume the rtx timer*/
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
			intent = new Intent(TimedActivity.this, QuitConfirm.class);
			startActivityForResult(intent, 2);
			
			break;
		
		}
		
		Music_Manager.play_button();
	}
	@Override
	protected void onPause() {

		Music_Manager.game_stop();
		gameComponent.pause_time();//pause the rtx time
		System.out.println("onPause Called");

		super.onPause();
	}
	@Override
	protected void onDestroy() {
		System.gc(); /* for freeing the garbage memory */
		super.onDestroy();
	}
}
