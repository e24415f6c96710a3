package com.ixderex.photoscan.imageprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixderex.photoscan.MainActivity;
import com.ixderex.photoscan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenTest {

	/** Touches the view at fractions of its size. */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0));
	}

	static CameraFragment fragment(MainActivity activity) {
		return (CameraFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	static float[] corners(MainActivity activity) {
		return ReflectionHelpers.<Quadrangle>getField(fragment(activity), "quadrangle").getPoints();
	}

	@Test
	public void startShowsCameraScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertNotNull(activity.findViewById(R.id.border_view));
		assertNotNull(activity.findViewById(R.id.magnifier));
	}

	@Test
	public void dragMovesNearestCornerByFingerOffsetAndTellsListener() {
		BorderDetectionImageView borderView = Robolectric.setupActivity(MainActivity.class)
				.findViewById(R.id.border_view);
		Quadrangle quadrangle = new Quadrangle(0.1f, 0.1f, 0.9f, 0.1f, 0.1f, 0.9f, 0.9f, 0.9f);
		final float[] heard = new float[3];
		borderView.setQuadrangle(quadrangle);
		borderView.setCornerListener(new BorderDetectionImageView.CornerListener() {
			public void onCornerMoved(float x, float y) {
				heard[0] = x;
				heard[1] = y;
			}

			public void onCornerReleased() {
				heard[2] = 1;
			}
		});
		touch(borderView, MotionEvent.ACTION_DOWN, 0.8f, 0.8f);
		touch(borderView, MotionEvent.ACTION_MOVE, 0.85f, 0.9f);
		assertEquals(0.95f, quadrangle.getPoints()[6], 0.01f);
		assertEquals(1.0f, quadrangle.getPoints()[7], 0.01f);
		assertEquals(0.95f, heard[0], 0.01f);
		assertEquals(1.0f, heard[1], 0.01f);
		assertEquals(0, heard[2], 0);
		touch(borderView, MotionEvent.ACTION_UP, 0.85f, 0.9f);
		assertEquals(1, heard[2], 0);
	}

	@Test
	public void dragWithImageShowsCornerInMagnifierUntilRelease() throws Exception {
		// Page 0's image: 100 x 100 px, blue left of x 50 and green from there.
		int[] colors = new int[100 * 100];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = i % 100 < 50 ? Color.BLUE : Color.GREEN;
		}
		try (FileOutputStream out = new FileOutputStream(Launch.pageImage())) {
			Bitmap.createBitmap(colors, 100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View borderView = activity.findViewById(R.id.border_view);
		View magnifier = activity.findViewById(R.id.magnifier);
		touch(borderView, MotionEvent.ACTION_DOWN, 0.9f, 0.1f);
		touch(borderView, MotionEvent.ACTION_MOVE, 0.7f, 0.3f);
		assertEquals(0.8f, corners(activity)[2], 0.01f);
		// The 120 px magnifier centres the image's pixel (80, 20) at (60, 60), under the cross:
		// beside it is the image's green, and 48 px to the left, image x 40, its blue.
		Bitmap shown = Launch.draw(magnifier);
		assertEquals(Color.GREEN, shown.getPixel(68, 68));
		assertEquals(Color.BLUE, shown.getPixel(20, 68));
		touch(borderView, MotionEvent.ACTION_UP, 0.7f, 0.3f);
		assertEquals(0, Launch.draw(magnifier).getPixel(68, 68));
	}

	@Test
	public void recreationKeepsPageIdAndBorder() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		CameraFragment fragment = fragment(controller.get());
		fragment.pageId = 7;
		View borderView = controller.get().findViewById(R.id.border_view);
		touch(borderView, MotionEvent.ACTION_DOWN, 0.1f, 0.1f);
		touch(borderView, MotionEvent.ACTION_MOVE, 0.3f, 0.2f);
		controller.recreate();
		CameraFragment restored = fragment(controller.get());
		assertNotSame(fragment, restored);
		assertEquals(7, restored.pageId);
		assertEquals(0.2f, corners(controller.get())[0], 0.01f);
		assertEquals(0.1f, corners(controller.get())[1], 0.01f);
	}

	@Test
	public void dragWithoutImageMovesCornerAndDrawsNoMagnifier() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View borderView = activity.findViewById(R.id.border_view);
		touch(borderView, MotionEvent.ACTION_DOWN, 0.1f, 0.9f);
		touch(borderView, MotionEvent.ACTION_MOVE, 0.2f, 0.8f);
		assertEquals(0.1f, corners(activity)[4], 0.01f);
		assertEquals(0.9f, corners(activity)[5], 0.01f);
		assertEquals(0, Launch.draw(activity.findViewById(R.id.magnifier)).getPixel(68, 68));
	}
}
