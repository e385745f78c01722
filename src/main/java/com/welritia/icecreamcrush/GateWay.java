/*
 * Sits between the mode menu and a game screen, offering New game, Continue and Back for the mode
 * stored in PreferenceManager. onCreate reads that stored mode once to pick both the logo and the
 * game activity that New and Continue launch, so the mode must be set before this screen opens.
 * Each visit also adds to a stored counter that opens RateAppActivity on the sixth visit. Unless
 * the full version is owned, an interstitial ad loads and shows itself on about one visit in
 * three.
 */
package com.welritia.icecreamcrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class GateWay extends Activity implements View.OnClickListener
{
	
	ImageView BackButton, newButton;
	ImageView ContinueButton, gameLogo;

	Animation animation, animation1;
	FrameLayout frame;

	MainActivity main;
	/**
	 * Game activity chosen by setIntent from the stored mode; New and Continue both start this
	 * same intent.
	 */
	Intent myIntent = null;
	/**
	 * Base delay in milliseconds for staggering the entrance animations.
	 */
	int speed = 250;
	
	private InterstitialAd interstitial;
	String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		setContentView(R.layout.gateway);
		main = new MainActivity();
		
		findViewByIds();
		setIntent();
		setlogo();
		
		// Level 0 means no saved progress, so Continue is dimmed and disabled; its listener is
		// still attached, but a disabled view receives no clicks.
		if(PreferenceManager.getLevel() == 0)
		{
			ContinueButton.setAlpha(80);
			ContinueButton.setEnabled(false);
		}
		ContinueButton.setOnClickListener(this);
		
		CreateAnimation();	
	
		// Ask for a rating on the sixth visit
		PreferenceManager.incCounter();
		// The test is for equality, so the prompt fires only when the count reaches exactly 6, not
		// on every later visit.
		if(PreferenceManager.getCounter() == 6)
		{
			Intent myIntent = new Intent(this, RateAppActivity.class);
			startActivity(myIntent);	
		}
		
		
		if(!PreferenceManager.isFull())
			loadAdvertisement();

	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		Music_Manager.stopMediaPlayer();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Replays the entrance animation whenever the screen comes back to the front, not only on
		// first creation.
		CreateAnimation();
		Music_Manager.startMediaPlayer();
	}
	
	
	public void CreateAnimation()
	{
		animation1 = AnimationUtils.loadAnimation(this, R.anim.down_to_top);
		animation1.start();
		frame.startAnimation(animation1);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.top_to_down);
		// The logo starts 500 ms (250 * 2) after the frame, so the panel rises before the logo
		// drops in.
		animation.setStartOffset(speed*2);
		gameLogo.startAnimation(animation);
	}
	
	
	private void setlogo()
	{
		switch (PreferenceManager.getGameMode())
		{
		case C.CLASSIC:
			gameLogo.setImageResource(R.drawable.classiclogo);
			break;
			
		case C.TIMED:
			gameLogo.setImageResource(R.drawable.timedlogo);
			break;
			
		case C.CHALLENGE:
			gameLogo.setImageResource(R.drawable.challengelogo);
			break;

		default:
			break;
		}
	}

	private void setIntent()
	{
		switch (PreferenceManager.getGameMode())
		{
		case C.CLASSIC:
			myIntent = new Intent(this, ClassicActivity.class);		
			break;
			
		case C.TIMED:
			myIntent = new Intent(this, TimedActivity.class);	
			break;
			
		case C.CHALLENGE:
			myIntent = new Intent(this, ChallengeActivity.class);	
			break;

		default:
			break;
		}
		
	}

	private void findViewByIds()
	{
		newButton = (ImageView) findViewById(R.id.newButton);
		ContinueButton = (ImageView) findViewById(R.id.continueButton);
		BackButton = (ImageView) findViewById(R.id.backButton);

		newButton.setOnClickListener(this);
		BackButton.setOnClickListener(this);
		
		gameLogo = (ImageView)findViewById(R.id.modeLogo);
		frame = (FrameLayout)findViewById(R.id.frame);
	}

	@Override
	public void onClick(View v)
	{
		Music_Manager.play_button();

		switch (v.getId())
		{
			case R.id.newButton:
				main.Google_Analytics("Button", "Click", "GateWay NewGame Click");
				// New game stores score 0 and level 0 before launching, which is what makes it
				// differ from Continue.
				PreferenceManager.putScore(0L, 0);
				startActivity(myIntent);				
				// Finishing here means backing out of the game does not return to this screen.
				finish();
				System.gc();
				break;
	
			case R.id.continueButton:
				main.Google_Analytics("Button", "Click", "GateWay Continue Click");
				startActivity(myIntent);
				finish();
				System.gc();
				break;
	
			case R.id.backButton:
				main.Google_Analytics("Button", "Click", "GateWay Back Click");
				finish();
				System.gc();
				break;
			
		}
		
	}
	void loadAdvertisement()
	{
		Random rand  = new Random();
		
		// nextInt(3) yields 0, 1 or 2, and only 1 loads an ad, so about one visit in three.
		int no = rand.nextInt(3);
		
		if(no == 1)
			initAdMob();
	}

	void initAdMob()
	{
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(adId);
	
	    AdRequest.Builder builder = new AdRequest.Builder();
	    interstitial.loadAd(builder.build());
	
	
	    // The listener is attached right after loadAd, and the ad is shown as soon as it reports
	    // loaded, with no user action.
	    interstitial.setAdListener(new ToastAdListener(this)
	    {
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				
				if(interstitial.isLoaded())
					interstitial.show();

	        }

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
			}

	   });
	    
	}

}
