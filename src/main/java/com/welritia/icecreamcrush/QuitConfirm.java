/*
 * Yes/No quit prompt that reports the answer to its caller as a result code: RESULT_OK for Yes,
 * RESULT_CANCELED for No. Both answers finish the activity, and the caller decides what quitting
 * means.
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

import com.welritia.libgdxstuffs.Music_Manager;

public class QuitConfirm extends Activity implements OnClickListener
{
	ImageView quit_txt;
	Button yes, no;
	Animation animation, animation1;

	int h, w;
	int speed = 250;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, which returns null until then.
		setContentView(R.layout.quitscreen);
		quit_txt = (ImageView) findViewById(R.id.quit_txt);
		yes = (Button) findViewById(R.id.quitYesButton);
		no = (Button) findViewById(R.id.quitNoButton);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		CreateAnimation();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Music_Manager.startMediaPlayer();
	}

	@Override
	protected void onPause() 
	{ 	
		super.onPause();
		Music_Manager.stopMediaPlayer();
	}
	
	public void CreateAnimation()
	{
		animation1 = AnimationUtils.loadAnimation(this, R.anim.top_to_down);
		animation1.start();
		quit_txt.startAnimation(animation1);

		animation = AnimationUtils.loadAnimation(this, R.anim.scale);
		// Both buttons scale in together 1000 ms (250 * 4) after the text starts dropping.
		animation.setStartOffset(speed * 4);
		yes.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.scale);
		animation.setStartOffset(speed * 4);
		no.startAnimation(animation);
	}

	@Override
	public void onClick(View v)
	{
		
		Music_Manager.play_button();
		
		// Compares view references rather than ids; at most one branch matches, since yes and no
		// are distinct buttons.
		if (v == yes)
		{
			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);
			finish();
			System.gc();
		}
		if (v == no)
		{
			Intent returnIntent = new Intent();
			// RESULT_CANCELED is also what the back key returns, so backing out reads as No.
			setResult(RESULT_CANCELED, returnIntent);
			finish();
			System.gc();
			
		}
	}

}
