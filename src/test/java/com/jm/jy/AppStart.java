/*
 * Renders the first dial screen to a PNG. After registering the providers it starts MainActivity,
 * draws the decor view at the 360 by 760 dp size from @Config onto an ARGB bitmap using native
 * graphics, and writes it out.
 */
package com.jm.jy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jm.jy.actvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: mvn -B test -Dtest=AppStart opens the dial screen and draws it to target/app-start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		Dial.providers();
		MainActivity activity = Dial.start();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream does not create
		// directories.
		FileOutputStream out = new FileOutputStream("target/app-start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
