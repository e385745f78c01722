/*
 * Shows a static help screen with the font from the asset txt1.ttf applied to each text view
 * listed in texts, and closes with the button sound when the close button is tapped.
 */
package com.welritia.icecreamcrush;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.welritia.libgdxstuffs.Music_Manager;

/**
 * Help from the home menu: the modes and the powers, in the game font, in a scroll view.
 */
public class HelpActivity extends Activity implements OnClickListener
{
	Button close;
	Typeface tf;
	/**
	 * Each id must exist in the help layout inflated by onCreate; a missing one makes findViewById
	 * return null and the typeface loop throws.
	 */
	int texts[] = { R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8,
			R.id.t9, R.id.t10, R.id.t11, R.id.t12, R.id.t13, R.id.t14, R.id.t15, R.id.t16,
			R.id.t17, R.id.t18, R.id.t19, R.id.t20, R.id.t21, R.id.t22, R.id.t23, R.id.t24 };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		close = (Button) findViewById(R.id.helpClosebutton);
		close.setOnClickListener(this);

		tf = Typeface.createFromAsset(getAssets(), "txt1.ttf");
		for (int id : texts)
			((TextView) findViewById(id)).setTypeface(tf);
	}

	@Override
	public void onClick(View v)
	{
		Music_Manager.play_button();
		finish();
	}
}
