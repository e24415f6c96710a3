/*
 * Draws a circular loupe of the page bitmap centered on the dragged corner, with a red crosshair
 * and a white ring over a drop shadow. onCornerMoved takes coordinates as fractions of the bitmap
 * size, stores them and triggers a redraw, and onCornerReleased clears them so nothing is drawn.
 * setBitmap must be called before the first move, since onDraw reads the bitmap's size unchecked.
 */
package com.ixderex.photoscan.imageprocess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class MagnifierView extends View implements
        BorderDetectionImageView.CornerListener {
	/**
	 * The 8 dp margin keeps the ring stroke and its shadow inside the view bounds.
	 */
	private static int strokeWidthDp = 3, shadowRadiusDp = 5, marginDp = strokeWidthDp + shadowRadiusDp;
	private Bitmap bitmap;
	private Paint bitmapPaint;
	private Paint borderPaint; 
	private Path crossPath;
	private Paint ringPaint, shadowPaint;
	private TouchPoint touchPoint;

	private float dpToPx(int dp) {
		float density = getResources().getDisplayMetrics().density;
		return dp * density;
	}

	@Override
	public void onCornerReleased() {
		touchPoint = null;
		invalidate();
	}

	@Override
	public void onCornerMoved(float x, float y) {
		touchPoint = new TouchPoint(x, y);
		invalidate();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	private class TouchPoint {
		float x;
		float y;

		public TouchPoint(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}
	}

	public MagnifierView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public MagnifierView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		float density = getResources().getDisplayMetrics().density;

		bitmapPaint = new Paint();

		borderPaint = new Paint();
		borderPaint.setColor(Color.RED);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(1 * density);

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(Color.WHITE);
		ringPaint.setStyle(Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidthDp * density);

		shadowPaint = new Paint();
		setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);  // Software layer so that the shadow layer gets drawn
		shadowPaint.setShadowLayer(shadowRadiusDp * density, 0, 1 * density, Color.BLACK);
	}
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      /*
       * Create a cross
       */
      int crossLength = (int) dpToPx(30);
      crossPath = new Path();
      // Integer halves: at 200 px wide with density 2 the 60 px cross runs from x 70 to 130
      // through the center at 100.
      crossPath.moveTo((w - crossLength) / 2, h / 2);
      crossPath.lineTo((w + crossLength) / 2, h / 2);
      crossPath.moveTo(w / 2, (h - crossLength) / 2);
      crossPath.lineTo(w / 2, (h + crossLength) / 2);
    }

	@Override
	protected void onDraw(Canvas canvas) {
	  super.onDraw(canvas);
	    
		if (touchPoint != null) {

			// The circle radius follows the width only. Draw order matters, as shadow, image,
			// cross and ring each paint over the one before.
			int width = getWidth();
			int height = getHeight();

			/*
			 * Circle
			 */
			canvas.drawCircle(width / 2, height / 2, width / 2f - dpToPx(marginDp), shadowPaint);

			/*
			 * Bitmap in circle
			 */
			int x = (int) (touchPoint.getX() * bitmap.getWidth());
			// Touch coordinates are fractions, so 0.5 on a 1000 px wide bitmap picks pixel column
			// 500.
			int y = (int) (touchPoint.getY() * bitmap.getHeight());
			
			canvas.drawBitmap(createCircularBitmap(bitmap, x, y,
					width - (int) (2 * dpToPx(marginDp)), height
							- (int) (2 * dpToPx(marginDp))), dpToPx(marginDp), dpToPx(marginDp),
					bitmapPaint);

			/*
			 * Cross
			 */
			canvas.drawPath(crossPath, borderPaint);
            /*
             * Stroke Circle
             */
            canvas.drawCircle(width / 2, height / 2, width / 2f - dpToPx(marginDp), ringPaint);
		}
	}

	/**
	 * Cuts a circle of the source centered on (offsetX, offsetY): a new transparent square bitmap
	 * gets an opaque disc, then SRC_IN keeps source pixels only where the disc is. With diameter
	 * 184 and offsetX 500 the source is drawn at x -408, which puts pixel 500 at the center 92.
	 */
	private Bitmap createCircularBitmap(Bitmap sourceBitmap,
	        int offsetX, int offsetY, int visibleWidth, int visibleHeight) {
		// The smaller visible side sets the diameter, so the disc fits both dimensions.
		int diameter = Math.min(visibleWidth, visibleHeight); 

		Bitmap outBitmap = Bitmap.createBitmap(diameter, diameter,
				Config.ARGB_8888);
		Canvas canvas = new Canvas(outBitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Clear to transparent and draw the circle used as mask
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(sourceBitmap, -offsetX + diameter / 2, -offsetY + diameter /2, paint);
		
		return outBitmap;
	}

}
