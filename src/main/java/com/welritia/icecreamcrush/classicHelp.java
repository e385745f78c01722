package com.welritia.icecreamcrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;

/**
 * Help popup of the game screens: the help picture of the mode being played, behind a close
 * button.
 */
public class classicHelp extends Activity implements OnClickListener
{
	Button close;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classichelp);
		close = (Button) findViewById(R.id.close);
		close.setOnClickListener(this);

		// The picture fills the layout that holds the close button.
		View picture = (View) close.getParent();
		switch (PreferenceManager.getGameMode())
		{
		case C.CLASSIC:
			picture.setBackgroundResource(R.drawable.classic_help);
			break;
		case C.TIMED:
			picture.setBackgroundResource(R.drawable.time_help);
			break;
		case C.CHALLENGE:
			picture.setBackgroundResource(R.drawable.challenge_help);
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		Music_Manager.play_button();
		finish();
	}
}
