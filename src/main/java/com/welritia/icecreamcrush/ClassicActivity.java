/*
 * Runs the classic game mode: a libGDX ClassicGameView is wrapped as an Android view inside a
 * FrameLayout, with score, time and level texts drawn over it. Game code posts numbered messages
 * to the static gameHandler, which updates those texts or opens the LevelUp, QuitConfirm or help
 * screens. Their answers come back through onActivityResult, with request code 1 for level results
 * and 2 for the quit prompt. Pausing stops the music and the game timer, while resuming restarts
 * them and reloads level and score from preferences.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.ClassicGameView;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ClassicActivity extends AndroidApplication implements View.OnClickListener{
	int level=1,hour=0,min=30,time_bonus=0;
	long score=0;
	private View gameView;
	Intent intent;
	Context context;
	
	ClassicGameView gameComponent;
	Typeface font;
	FrameLayout play_board_container,splash,play_frame;
	/**
	 * isHelp is set when message 7 opens the help screen and cleared on the next onResume.
	 */
	static boolean isAddClick=false,isHelp=false;
	
	TextView score_txt,timer_txt,level_txt,text_of_score,text_of_time,text_of_level;
	ImageView home;
	AdView adView;
	String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Built on the main thread in initHandler so messages run on the UI thread; public and static
	 * so game code can post to it, and each new activity replaces it.
	 */
	public static Handler gameHandler;
	RelativeLayout layout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classic_play_board);
		C.isVisible=true;
		splash=(FrameLayout)findViewById(R.id.splash);
		
		
		initScreen();
	
		play_board_container.addView(getGameScreen());
		// Shows the splash for 3 s, then hides it and clears ClassicGameView.touch_lock; onTick is
		// empty because only the end matters.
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
				ClassicGameView.touch_lock=false;
			}
		}.start();
		initHandler();
		
	
	
		text_of_score = (TextView) findViewById(R.id.score);
		text_of_time = (TextView) findViewById(R.id.time);
		text_of_level = (TextView) findViewById(R.id.Level);
		score_txt = (TextView) findViewById(R.id.score_txt);
		timer_txt = (TextView) findViewById(R.id.time_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		font = Typeface.createFromAsset(getAssets(),"txt1.ttf");
		text_of_level.setTypeface(font);
		text_of_score.setTypeface(font);
		text_of_time.setTypeface(font);
		level_txt.setTypeface(font);
		score_txt.setTypeface(font);
		timer_txt.setTypeface(font);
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
		
		// When C.isAd is set the splash shows for 2 s and the flag is cleared so later resumes
		// skip it.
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
		// Returning from the help screen lands here, so the help flag drops once the activity is
		// in front again.
		isHelp=false;
		Music_Manager.game_Start();
		// One is added to the saved level, so a saved 4 shows as 5; the padding then turns 5 into
		// "05" and score 1234 into "001234".
		level=PreferenceManager.getLevel()+1;
		score=PreferenceManager.getScore();
		level_txt.setText(""+String.format("%2s", level).replace(" " , "0"));
		score_txt.setText(""+String.format("%6s", score).replace(" ", "0"));
	
		System.out.println("ad click true,resume time");
		if(!PreferenceManager.isFull())
		{
			// The null check means the banner is created and added once per activity, however many
			// times it resumes.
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
		gameComponent = new ClassicGameView();
		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// useGL20 false asks the libGDX backend not to use OpenGL ES 2.0.
		cfg.useGL20 = false;
		// initializeForView returns an Android View rendering gameComponent, which is then placed
		// inside the layout's FrameLayout.
		gameView = initializeForView(gameComponent, cfg);
		play_board_container=(FrameLayout)findViewById(R.id.classic_play_frame);
		
		
	}
	private View getGameScreen() {
		return gameView;
	}

	private void initAdMob(FrameLayout frame) {
		adView = new AdView(this);
		// Initiate a generic request to load it with an ad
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
				// Codes handled: 1 timer, 2 score, 3 level won, 4 level number, 6 level lost, 7
				// help; any other code is ignored.
				switch (msg.what) 
				{
					case 1: /*for setting text in timer text view*/
					{
						timer_txt.setText(msg.obj.toString());
					}
					break;
					
					case 2: 
					{ /* increase the score with level*/
						
						// Kept so later LevelUp intents carry the newest score; Long.parseLong
						// throws NumberFormatException if the text isn't a whole number.
						score=Long.parseLong(msg.obj.toString());
						score_txt.setText(String.format("%6s", msg.obj.toString()).replace(" ", "0"));
					}
					break;
					
					case 3: 
					{ /* on level cleared , pop-up level screen*/
						Music_Manager.play_level_change();
						intent = new Intent(ClassicActivity.this,LevelUp.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						intent.putExtra("pass", true);
						// Request code 1 routes the LevelUp answer to the first branch of
						// onActivityResult.
						startActivityForResult(intent, 1);
					}
					break;
					
					case 4: 
					{ /* Level selected*/
						// msg.obj must be an Integer, otherwise this cast throws
						// ClassCastException.
						level=(Integer)msg.obj;
						// Unlike onResume, this adds a "Level: " prefix, so 3 shows as "Level:
						// 03".
						level_txt.setText("Level: "+String.format("%2s", msg.obj.toString()).replace(" ", "0"));
					}
					break;
					
					case 6: 
					{ /* on loss , pop-up level screen*/
						Music_Manager.play_gameover();
						Music_Manager.game_stop();
						Music_Manager.game_Overstop();
						// Joins the four tManager fields as m1 m2 ":" s1 s2, so values 0, 1, 2 and
						// 5 give "01:25".
						String time=""+ClassicGameView.tManager.m1+ClassicGameView.tManager.m2+":"+ClassicGameView.tManager.s1+ClassicGameView.tManager.s2;
						timer_txt.setText(""+time);

						intent = new Intent(ClassicActivity.this,LevelUp.class);
						intent.putExtra("score", score);
						intent.putExtra("level", level);
						intent.putExtra("pass", false);
						startActivityForResult(intent, 1);
					}
					break;
					case 7: 
					{ /*pop-up help*/
						C.isVisible=false;
						isHelp=true;
						
						Intent Myintent = new Intent(ClassicActivity.this,classicHelp.class);
						// Opened with startActivity, so no answer comes back to onActivityResult.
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
	
	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		// Pauses before the prompt so its RESULT_CANCELED answer can resume the timer.
		gameComponent.pause_time();//pause the rtx time
		intent = new Intent(ClassicActivity.this,QuitConfirm.class);
		startActivityForResult(intent, 2);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        
        /*retrun from game over popup*/
        if(requestCode==1){
            // Both RESULT_OK and RESULT_FIRST_USER reload the board; cancelling the LevelUp screen
            // ends this activity.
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
            
            // Confirming the quit prompt finishes; cancelling it resumes the timer paused before
            // the prompt opened.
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
			intent = new Intent(ClassicActivity.this, QuitConfirm.class);
			startActivityForResult(intent, 2);
			
			break;
		
		}
		
		// Runs after the switch, so the click sound plays for any view using this listener.
		Music_Manager.play_button();
	}
	@Override
	protected void onPause() {

		Music_Manager.game_stop();
		// Every pause stops the timer; onResume restarts it without checking any flag.
		gameComponent.pause_time();//pause the rtx time
		System.out.println("onPause Called");

		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// System.gc only requests a collection; the VM may ignore it.
		System.gc(); /* for freeing the garbage memory */
		super.onDestroy();
	}
}
