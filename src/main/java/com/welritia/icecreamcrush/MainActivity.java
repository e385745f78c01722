/*
 * Home menu that picks the game mode, toggles sound, and opens help and the remove-ads screen.
 * onCreate creates the Music_Manager and publishes the screen size into the static C.w and C.h.
 * onDestroy releases that player, so this activity owns its lifetime. Each creation increments a
 * stored counter that gates ads, and onResume reapplies the mute setting and full-version state
 * each time the menu returns. Other screens call Google_Analytics to report their button clicks.
 */
package com.welritia.icecreamcrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity implements OnClickListener
{

	ImageView logo;
	Button classic, challenge, timed;
	Button help, remove_ads;
	Button sound;
	Music_Manager MUSIC;
	int w, h;
	/**
	 * Set only by the three mode buttons; a non-null value after onClick's switch starts GateWay,
	 * and onResume clears it.
	 */
	Intent myIntent = null;
	Boolean Mute = false;	
	
	/**
	 * Base delay in milliseconds for the staggered button animations.
	 */
	int speed = 250;
	Animation animation, animation1;

	private InterstitialAd interstitial;
	String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		MUSIC = new Music_Manager(this);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		h = displaymetrics.heightPixels;
		w = displaymetrics.widthPixels;
		// These are static fields, so the size is visible to any code that reads C, not just this
		// activity.
		C.w = w;
		C.h = h;
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		findViewsByID();
		CreateAnimation();
		
		// Counts menu creations; loadAdvertisement requires this count to exceed 5.
		PreferenceManager.putad(PreferenceManager.getad() + 1);
		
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
	
	public void Google_Analytics(String category, String action, String label)
	{
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		// Every event is tagged with this class's name as the screen name, whichever screen
		// triggered it.
		easyTracker.set(Fields.SCREEN_NAME, MainActivity.class.getName());
		easyTracker.send(MapBuilder.createEvent(category, action, label, null).build());	
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		CreateAnimation();
		
		// Clearing the pending intent here keeps a later Sound click from relaunching the mode
		// picked before leaving.
		myIntent = null;
		
		if(PreferenceManager.getRemove())
		{
			remove_ads.setVisibility(View.GONE);
		}
		else
		{
			remove_ads.setVisibility(View.VISIBLE);

		}
		
		// This check runs after getRemove, so the full version hides remove-ads even when
		// getRemove is false. It also sets C.bottom to 6 and C.RAWS to 8.
		if(PreferenceManager.isFull())
		{
			C.bottom = 6;
			C.RAWS = 8;
			
			remove_ads.setVisibility(View.GONE);
		}
		
		
		// Reapplies the stored mute setting on every resume, so the button art and the player
		// follow it.
		if (!PreferenceManager.getMute())
		{
			Mute = false;
			sound.setBackgroundResource(R.drawable.soundon_selector);
			Music_Manager.sound_Task();
		}
		else
		{
			Music_Manager.Mute_Task();
			Mute = true;
			sound.setBackgroundResource(R.drawable.soundoff_selector);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Music_Manager.stopMediaPlayer();
	}

	@Override
	protected void onDestroy()
	{
		// Stops and releases the shared player; the other screens only start and stop it in their
		// onResume and onPause.
		Music_Manager.stopMediaPlayer();
		Music_Manager.release();
		System.gc();
		finish();
		super.onDestroy();
	}

	private void findViewsByID()
	{
		logo = (ImageView) findViewById(R.id.imageView1);
		sound = (Button) findViewById(R.id.soundButton);
		help = (Button) findViewById(R.id.helpButton);
		classic = (Button) findViewById(R.id.classicButton);
		timed = (Button) findViewById(R.id.timedButton);
		challenge = (Button) findViewById(R.id.challengeButton);
		remove_ads = (Button) findViewById(R.id.remove_ads);
		
		sound.setOnClickListener(this);
		help.setOnClickListener(this);
		classic.setOnClickListener(this);
		timed.setOnClickListener(this);
		challenge.setOnClickListener(this);
		remove_ads.setOnClickListener(this);
	}

	public void CreateAnimation()
	{
		
		animation1 = AnimationUtils.loadAnimation(this, R.anim.scale);
		animation1.start();
		logo.startAnimation(animation1);

		animation = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
		// Offsets are odd multiples of 250 ms (250, 750, 1250, 1750, 2250, 2750) and alternate
		// rotate_center with rotate_reverse, so the buttons spin in one after another.
		animation.setStartOffset(speed);
		classic.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.rotate_reverse);
		animation.setStartOffset(speed * 3);
		challenge.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
		animation.setStartOffset(speed * 5);
		timed.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.rotate_reverse);
		animation.setStartOffset(speed * 7);
		// In full mode remove-ads is hidden instead of animated, while help and sound keep their
		// fixed offsets either way.
		if(PreferenceManager.isFull())
		{
			remove_ads.setVisibility(View.INVISIBLE);
		}
		else
		{
			remove_ads.startAnimation(animation);			
		}

		
		animation = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
		animation.setStartOffset(speed * 9);
		help.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.rotate_reverse);
		animation.setStartOffset(speed * 11);
		sound.startAnimation(animation);
	}
	@Override
	public void onClick(View v)
	{
		Music_Manager.play_button();
		
		switch (v.getId())
		{
		case R.id.helpButton:
		{
			Google_Analytics("Button", "Click", "MainActivity Help Click");
			// This local variable shadows the field, so the check after the switch sees only the
			// field, which the Help and Remove ads cases leave untouched.
			Intent myIntent = new Intent(MainActivity.this, HelpActivity.class);
			startActivity(myIntent);
			break;
		}
		case R.id.soundButton:
			Google_Analytics("Button", "Click", "MainActivity Sound Click");
			// Flips the stored mute flag and applies the change at once to the button art and the
			// player.
			if (!PreferenceManager.getMute())
			{
				PreferenceManager.setMute(true);
				sound.setBackgroundResource(R.drawable.soundoff_selector);			
				Music_Manager.Mute_Task();
				Mute = true;
			}
			else
			{
				Mute = false;
				System.out.println("Music On Called");
				sound.setBackgroundResource(R.drawable.soundon_selector);	
				PreferenceManager.setMute(false);
				Music_Manager.sound_Task();
			}
			
			break;

		case R.id.classicButton:
			
			Google_Analytics("Button", "Click", "MainActivity Classic Click");
			PreferenceManager.setGameMode(C.CLASSIC);
			myIntent = new Intent(MainActivity.this, GateWay.class);
			break;

		case R.id.challengeButton:
			
			Google_Analytics("Button", "Click", "MainActivity Challenge Click");
			PreferenceManager.setGameMode(C.CHALLENGE);
			myIntent = new Intent(MainActivity.this, GateWay.class);
			break;

		case R.id.timedButton:
			
			Google_Analytics("Button", "Click", "MainActivity Timed Click");
			PreferenceManager.setGameMode(C.TIMED);
			myIntent = new Intent(MainActivity.this, GateWay.class);
			break;
			
		case R.id.remove_ads:
		{
			Google_Analytics("Button", "Click", "MainActivity RemoveAd Click");
			Intent myIntent = new Intent(MainActivity.this, Remove_Adds.class);
			startActivity(myIntent);
			break;
		}
		}
		
		// The mode buttons store the mode and reach here to open GateWay, which reads that mode.
		if(myIntent != null)
			startActivity(myIntent);
	}

	
	void loadAdvertisement()
	{
		Random rand  = new Random();
		
		int adCount = PreferenceManager.getad();
		System.out.println("adcount:"+adCount);
		
		int no = rand.nextInt(4);
		// An ad needs the count above 5 and a draw other than 2. With a count of 6, three of the
		// four values 0 to 3 load an ad; with a count of 5, none does.
		if(adCount > 5 && no != 2)
			initAdMob();
	}

	
	
	void initAdMob()
	{
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(adId);
	
	    AdRequest.Builder builder = new AdRequest.Builder();
	    interstitial.loadAd(builder.build());
	
	
	    // Shows the interstitial the moment it finishes loading.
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
