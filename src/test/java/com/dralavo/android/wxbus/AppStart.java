/*
 * Runs as a single test. It opens the home screen and lets 2 seconds of main-looper time pass so
 * timed content such as the banner is in place, then prints the visible text and saves a
 * screenshot. Native graphics mode makes drawing into the bitmap produce real pixels.
 */
package com.dralavo.android.wxbus;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app as the launcher does, under Robolectric with the
 * stand-ins of stubs/ running, prints what the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		HomeActivity home = Host.home();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		StringBuilder shown = new StringBuilder();
		print(home.getWindow().getDecorView(), shown);
		System.out.println("The home screen shows:\n" + shown);
		View root = home.getWindow().getDecorView();
		// The decor view must already be laid out, because a zero width or height makes
		// createBitmap throw. The target folder must also exist for the file to open.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view, StringBuilder shown) {
		// A hidden or gone view is skipped along with its whole subtree. Texts print depth-first,
		// one per line, each with two spaces in front.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			shown.append("  ").append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), shown);
		}
	}
}
