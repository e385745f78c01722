/*
 * Lets the player buy the ad-free full version or restore it. Buy starts a purchase of
 * SKU_REMOVE_ADS through IabHelper, and restore asks which items are owned; both results flow into
 * setOwned, which writes the PreferenceManager flags that TimedActivity checks through isFull.
 * Cancel only closes the screen, and every click plays the button sound first.
 */
package com.welritia.icecreamcrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.android.vending.billing.IabHelper;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;

import java.util.List;

/**
 * Buys the full version, which removes the ads, or restores it from the store.
 */
public class Remove_Adds extends Activity implements OnClickListener
{
	static final String SKU_REMOVE_ADS = "com.welritia.icecreamcrush.removeads";

	Button buy, restore, cancel;
	IabHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_ads);

		buy = (Button) findViewById(R.id.removeaddButton);
		restore = (Button) findViewById(R.id.restoreinappButton);
		cancel = (Button) findViewById(R.id.cancel);
		buy.setOnClickListener(this);
		restore.setOnClickListener(this);
		cancel.setOnClickListener(this);

		mHelper = new IabHelper(this);
	}

	@Override
	public void onClick(View v)
	{
		Music_Manager.play_button();

		switch (v.getId())
		{
		case R.id.removeaddButton:
			mHelper.launchPurchaseFlow(this, SKU_REMOVE_ADS, new IabHelper.OnIabPurchaseFinishedListener()
			{
				@Override
				public void onIabPurchaseFinished(int response, String sku)
				{
					// Only a successful result for this exact SKU counts; any other response or
					// SKU leaves the stored flags unchanged and the screen open.
					if (response == IabHelper.BILLING_RESPONSE_RESULT_OK && SKU_REMOVE_ADS.equals(sku))
					{
						setOwned(true);
						finish();
					}
				}
			});
			break;

		case R.id.restoreinappButton:
			mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener()
			{
				@Override
				public void onQueryInventoryFinished(int response, List<String> owned)
				{
					// A successful query that lacks the SKU clears the full flags, so a restore
					// can also take the full version back; a failed query changes nothing, and the
					// screen stays open either way.
					if (response == IabHelper.BILLING_RESPONSE_RESULT_OK)
						setOwned(owned.contains(SKU_REMOVE_ADS));
				}
			});
			break;

		case R.id.cancel:
			finish();
			break;
		}
	}

	/**
	 * Stores what the store says: the full version and the remove flag, set or cleared together.
	 */
	void setOwned(boolean owned)
	{
		if (owned)
			PreferenceManager.setFull();
		else
			PreferenceManager.disableFull();
		PreferenceManager.setRemove(owned);
	}
}
