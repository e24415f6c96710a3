package com.ixderex.photoscan.imageprocess;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuadrangleTest {

	@Test
	public void resetMoveAndParcelRoundTripKeepCorners() {
		Quadrangle quadrangle = new Quadrangle(5, 5, 5, 5, 5, 5, 5, 5);
		quadrangle.resetToUnitSquare();
		quadrangle.movePoint(3, 0.5f, 0.25f);
		Parcel parcel = Parcel.obtain();
		quadrangle.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertEquals("((0.0,0.0) (1.0,0.0) (0.0,1.0) (1.5,1.25))",
				Quadrangle.CREATOR.createFromParcel(parcel).toString());
	}

	@Test
	public void nearestCornerTakesLowerIndexOnTie() {
		Quadrangle quadrangle = new Quadrangle(0, 0, 1, 0, 0, 1, 1, 1);
		assertEquals(3, quadrangle.nearestCornerIndex(0.9f, 0.8f));
		assertEquals(0, quadrangle.nearestCornerIndex(0.5f, 0.5f));
		assertEquals(1, quadrangle.nearestCornerIndex(1f, 0.5f));
	}
}
