/*
 * Runs MainActivity as the app would start it, with native graphics so the window really renders.
 * It then prints the visible view tree, reports whether music is playing, and writes the drawn
 * window to a PNG file.
 */
package com.welritia.icecreamcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import com.welritia.libgdxstuffs.Music_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command of the README: runs MainActivity, the class Android starts, prints the views
 * on screen with their state and writes the window to target/home.png. Surefire's default run
 * leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Four seconds is past the 2750 ms start offset checked in MenuTest, so the delayed
		// animation has run before printing and drawing.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		View window = home.getWindow().getDecorView();
		print(window, "");
		System.out.println("Music playing: " + Music_Manager.Player.isPlaying());
		// The bitmap takes the decor view's laid-out width and height. Drawing into it captures
		// the whole window.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window written to target/home.png");
	}

	static void print(View view, String indent) {
		// Views that are not visible are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Views without an id (getId() of 0 or below, such as View.NO_ID) print an empty name
		// instead of a resource lookup.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + text
				+ (view.isEnabled() ? "" : " disabled") + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			// Children print indented two more spaces than their parent.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
