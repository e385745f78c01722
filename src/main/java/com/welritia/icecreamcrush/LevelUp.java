/*
 * Shows the end-of-level result and returns the player's choice to the screen that started it. The
 * launching intent supplies level, score and a pass flag. A pass saves that score and level, while
 * a failure swaps in game-over and replay artwork. onClick handles Next/Retry, Home and the share
 * button; the first two finish with distinct result codes the caller must interpret. Unless the
 * full version is owned, an interstitial ad is loaded three times in four.
 */
package com.welritia.icecreamcrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import facebook.FacebookManager;

import java.util.Random;

public class LevelUp extends Activity implements OnClickListener 
{
	
	Button next,fButton;

	LinearLayout button_layout;
	Animation animation, animation1;

	Intent i;
	boolean pass = false;
	int value;
	Button home;
	Long Score;
	int Level;
	Random rand;
	ImageView status;
	MainActivity main;
	FacebookManager fb_mngr;

	String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	String APP_ID = "YOUR_FACEBOOK_APP_ID";
	int speed = 250;
	
	private InterstitialAd interstitial;
	String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelupscreen);
		
		main = new MainActivity();
		fb_mngr = new FacebookManager(APP_ID, getBaseContext(), this);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		findViewsbyIds();

		// The launching intent must carry extras, since getExtras() returns null when there are
		// none; a missing key reads as 0 or false, which counts as a failed level.
		Level = getIntent().getExtras().getInt("level");
		Score = getIntent().getExtras().getLong("score");
		pass = getIntent().getExtras().getBoolean("pass");
		
		// This empty intent is returned with every result; only the result code carries
		// information.
		i = new Intent();
		
		if(pass == false)
		{
			status.setBackgroundResource(R.drawable.game_over);
			next.setBackgroundResource(R.drawable.replay_selectore);
		}
		else
		{
			status.setBackgroundResource(R.drawable.levelup_text);
			// Progress is stored only on a pass, so a failed level leaves the saved score and
			// level as they were.
			PreferenceManager.putScore(Score, Level);
		}
		
		CreateAnimation();

		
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
	protected void onResume() {
		super.onResume();
		Music_Manager.startMediaPlayer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Music_Manager.stopMediaPlayer();
	}

	private void findViewsbyIds() {
		button_layout = (LinearLayout) findViewById(R.id.button_layouts);
		status = (ImageView) findViewById(R.id.status);
		next = (Button) findViewById(R.id.NextButton);
		next.setOnClickListener(this);
		fButton = (Button) findViewById(R.id.FacebookButton);
		fButton.setOnClickListener(this);
		home = (Button) findViewById(R.id.HomeButton);
		home.setOnClickListener(this);
	}

	
	public void CreateAnimation()
	{
		animation1 = AnimationUtils.loadAnimation(this, R.anim.top_to_down);
		animation1.start();
		status.startAnimation(animation1);

		animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		// The buttons slide in 250 ms after the status image starts dropping.
		animation.setStartOffset(speed);
		button_layout.startAnimation(animation);
	
	}

	@Override
	public void onClick(View v) {
	

		Music_Manager.play_button();
		
		switch (v.getId()) {
		case R.id.FacebookButton:
			main.Google_Analytics("Button", "Click", "LevelUp Facebook Click");
			String message = "Enjoying world's one of the greatest game Ice-Cream Crush with amazing multiple modes, outstanding powers and wonderful animations.";
			String Url = "https://play.google.com/store/apps/details?id=com.welritia.icecreamcrush";
			String UrlTitle = "Ice-Cream Crush";
			String ImageUrl = "http://media.example/appsicon/icecreamcrush.png";
			// Hands the share text, link, title and image to fb_mngr; this screen stays open
			// afterwards.
			fb_mngr.FBPost(message, Url, UrlTitle, ImageUrl);
			break;

		case R.id.NextButton:
			main.Google_Analytics("Button", "Click", "LevelUp Next/Retry Click");
			// The result codes are RESULT_OK (-1) after a pass, 1 to replay a failed level and 0
			// for Home. 0 equals RESULT_CANCELED, the same code the system back key returns.
			if (pass) {
				setResult(RESULT_OK, i);
			} else {
				setResult(1, i);
			}
			finish();
			System.gc();
			break;

		case R.id.HomeButton:
			main.Google_Analytics("Button", "Click", "LevelUp Home Click");
			setResult(0, i);
			finish();
			break;

		default:
			break;
		}

	}
	
	
	void loadAdvertisement()
	{
		Random rand  = new Random();
			
		// nextInt(4) yields 0 to 3, and every value but 2 loads an ad, so three draws out of four.
		int no = rand.nextInt(4);
		
		if(no != 2)
			initAdMob();
	}

	void initAdMob()
	{
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(adId);
	
	    AdRequest.Builder builder = new AdRequest.Builder();
	    interstitial.loadAd(builder.build());
	
	
	    // Same flow as the other screens: the ad shows itself as soon as it finishes loading.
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
