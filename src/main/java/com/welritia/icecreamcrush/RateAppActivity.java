/*
 * Rating prompt that GateWay opens when its visit counter reaches 6. Each button adjusts that
 * counter in PreferenceManager and closes the screen, and Rate now also opens the app's store
 * page.
 */
package com.welritia.icecreamcrush;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.google.analytics.tracking.android.EasyTracker;

public class RateAppActivity extends Activity implements OnClickListener
{
	
	Button close, ratenow, rateNever;
	MainActivity main;
	TextView rate_txt;
	Typeface tf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ratescreen);
		
		main = new MainActivity();
		findViewsbyIds();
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
	
	private void findViewsbyIds()
	{
		close = (Button) findViewById(R.id.rateCloseButton);
		close.setOnClickListener(this);
		ratenow = (Button) findViewById(R.id.rateNowButton);
		ratenow.setOnClickListener(this);
		rateNever = (Button) findViewById(R.id.rateNeverbutton);
		rateNever.setOnClickListener(this);
		
		rate_txt = (TextView)findViewById(R.id.rate_txt);
		// Typeface.createFromAsset throws if txt1.ttf is absent from the assets.
		tf 		 = Typeface.createFromAsset(getAssets(), "txt1.ttf");
		rate_txt.setTypeface(tf);
	}

	@Override
	public void onClick(View v)
	{
		Music_Manager.play_button();
		
		switch (v.getId())
		{
		case R.id.rateCloseButton:
			main.Google_Analytics("Button", "Click", "RateApp Close Click");
			// setCounter runs first, and then the static Counter is set to 0 directly.
			PreferenceManager.setCounter();
			PreferenceManager.Counter = 0;
			finish();
			System.gc();
			break;
			
		case R.id.rateNeverbutton:
			main.Google_Analytics("Button", "Click", "RateApp Never Click");
			// Counter is raised to 10 before incCounter, which puts it beyond 6, the exact value
			// GateWay checks before opening this prompt.
			PreferenceManager.Counter = 10;
			PreferenceManager.incCounter();
			finish();
			System.gc();
			break;
		
		case R.id.rateNowButton:
			main.Google_Analytics("Button", "Click", "RateApp RateNow Click");
			// ACTION_VIEW on the store address lets the system choose a store app or a browser to
			// open it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.icecreamcrush"));
			startActivity(intent);		
			// The counter is updated after startActivity, and finish then closes this prompt
			// beneath the opened page.
			PreferenceManager.setCounter();
			finish();
			System.gc();
			break;
		}
	}

	
}
