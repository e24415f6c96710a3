package com.ixderex.photoscan.imageprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixderex.photoscan.MainActivity;
import com.ixderex.photoscan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenTest {

	/** Touches the view at fractions of its size. */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0));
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
}
