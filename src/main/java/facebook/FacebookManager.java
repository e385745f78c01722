package facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Posts to the player's Facebook feed through Facebook's web feed dialog, opened in the browser
 * with ACTION_VIEW as RateAppActivity opens the store, so no Facebook SDK is needed.
 */
public class FacebookManager
{
	String appId;
	Context context;
	Activity activity;

	public FacebookManager(String appId, Context context, Activity activity)
	{
		this.appId = appId;
		this.context = context;
		this.activity = activity;
	}

	public void FBPost(String message, String link, String title, String imageUrl)
	{
		Uri feed = Uri.parse("https://www.facebook.com/dialog/feed").buildUpon()
				.appendQueryParameter("app_id", appId)
				.appendQueryParameter("link", link)
				.appendQueryParameter("name", title)
				.appendQueryParameter("picture", imageUrl)
				.appendQueryParameter("description", message)
				.appendQueryParameter("redirect_uri", link)
				.build();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, feed));
	}
}
