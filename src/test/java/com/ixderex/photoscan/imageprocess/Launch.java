package com.ixderex.photoscan.imageprocess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: Robolectric is the app's host here. It opens the app's launcher activity as Android's
 * launcher does and writes what the screen shows to target/screen.png. An image file given as
 * -Dimage is first copied in as page 0's display-size image, as a person would put a photo on the
 * device. The README's start command runs it; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		if (System.getProperty("image") != null) {
			Files.copy(new File(System.getProperty("image")).toPath(), pageImage().toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Page 0's display-size image file, its folder made. */
	static File pageImage() {
		File page = new File(new ImageFilePath("0").getPathForSize(RuntimeEnvironment.getApplication(),
				ImageSize.DISPLAY_SIZE));
		page.getParentFile().mkdirs();
		return page;
	}

	/** What the view shows, drawn into a new bitmap of its size. */
	static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
