package com.ixderex.photoscan.imageprocess;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Holds four corners as x,y pairs. Only the points go into a Parcel; the context is not carried.
 */
public class Quadrangle implements Parcelable, Serializable {
	
	/**
	 * Layout is x0,y0,x1,y1,x2,y2,x3,y3; corner i sits at 2i and 2i+1.
	 */
	private final float[] points = new float[8];
	
	Context _context;
	/**
	 * Instantiates a new Quadrangle object with the four corner points that
	 * form this quadrangle object.
	 * 
	 * @param p1x
	 *            x-position of the first point of the quadrangle object
	 * @param p1y
	 *            y-position of the first point of the quadrangle object
	 * @param p2x
	 *            x-position of the second point of the quadrangle object
	 * @param p2y
	 *            y-position of the second point of the quadrangle object
	 * @param p3x
	 *            x-position of the third point of the quadrangle object
	 * @param p3y
	 *            y-position of the third point of the quadrangle object
	 * @param p4x
	 *            x-position of the fourth point of the quadrangle object
	 * @param p4y
	 *            y-position of the fourth point of the quadrangle object
	 */
	public Quadrangle(float p1x, float p1y, float p2x, float p2y, float p3x,
			float p3y, float p4x, float p4y) {
		this.points[0] = p1x;
		this.points[1] = p1y;
		this.points[2] = p2x;
		this.points[3] = p2y;
		this.points[4] = p3x;
		this.points[5] = p3y;
		this.points[6] = p4x;
		this.points[7] = p4y;
	}
	
	public Quadrangle(Context context,float p1x, float p1y, float p2x, float p2y, float p3x,
			float p3y, float p4x, float p4y) {
		
		this._context = context;
		
		this.points[0] = p1x;
		this.points[1] = p1y;
		this.points[2] = p2x;
		this.points[3] = p2y;
		this.points[4] = p3x;
		this.points[5] = p3y;
		this.points[6] = p4x;
		this.points[7] = p4y;
	}

	/**
	 * Instantiates a new Quadrangle object from within a {@link Parcel} used
	 * for Parcelable.
	 * 
	 * @param in
	 *            the given Parcel
	 */
	private Quadrangle(Parcel in) {
		// Reads into the existing eight-entry array, so the parcel must hold exactly the array
		// written by writeToParcel. _context stays null here.
		in.readFloatArray(points);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Calculates the index of the nearest corner for a given 2D-point.
	 * 
	 * @param x
	 *            x-position of the given 2D-point
	 * @param y
	 *            y-position of the given 2D-point
	 * @return index of the nearest corner to the given 2D-point<br>
	 *         0 for the first, 1 for the second, 2 for the third, 3 for the
	 *         fourth corner
	 */
	public int nearestCornerIndex(float x, float y) {
		// Squared distances are compared, since skipping the square root keeps the order. On a
		// tie, the lower index wins because the test is strict.
		float minDistance = Integer.MAX_VALUE;
		int index = 0;

		for (int i = 0; i < 4; i++) {
			float distance = (float) (Math.pow(points[i * 2] - x, 2) + Math
					.pow(points[i * 2 + 1] - y, 2));

			if (distance < minDistance) {
				minDistance = distance;
				index = i;
			}
		}
		return index;
	}

	/**
	 * Returns a float array with all four corner points of the quadrangle
	 * object.
	 * 
	 * @return instance of the float array
	 */
	public float[] getPoints() {
		// This is the internal array, not a copy; writes to it move the corners.
		return points;
	}

	/**
	 * Moves a single corner point of the quadrangle for a given offset. The
	 * corner point is determined by the given index.
	 * 
	 * @param index
	 *            of the corner which will be moved<br>
	 *            0 for the first, 1 for the second, 2 for the third, 3 for the
	 *            fourth corner
	 * @param dx
	 *            offset on the x-axis
	 * @param dy
	 *            offset on the y-axis
	 */
	public void movePoint(int index, float dx, float dy) {
		// index must be 0 to 3, or the array access throws.
		points[index * 2] += dx;
		points[index * 2 + 1] += dy;
	}

	/**
	 * Resets the points in the quadrangle to a unit sized quadrangle with the
	 * origin of the coordinate system as the top left one of the four corners.
	 */
	public void resetToUnitSquare() {
		// Corner order is top-left, top-right, bottom-left, bottom-right, so corner 2 is
		// bottom-left, not the next one clockwise.
		points[0] = 0;
		points[1] = 0;
		points[2] = 1;
		points[3] = 0;
		points[4] = 0;
		points[5] = 1;
		points[6] = 1;
		points[7] = 1;
	}

	@Override
	public String toString() {
		return "((" + points[0] + "," + points[1] + ") (" + points[2] + ","
				+ points[3] + ") (" + points[4] + "," + points[5] + ") ("
				+ points[6] + "," + points[7] + "))";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay in step with the Parcel constructor, which reads this single array back.
		dest.writeFloatArray(points);
	}

	/**
	 * The {@link Parcelable.Creator} needed to transform the Quadrangle object
	 * from and to a Parcel.
	 */
	public static final Parcelable.Creator<Quadrangle> CREATOR = new Parcelable.Creator<Quadrangle>() {
		@Override
		public Quadrangle createFromParcel(Parcel in) {
			return parcelToQuadrangle(in);
		}

		@Override
		public Quadrangle[] newArray(int size) {
			return newQuadrangleArray(size);
		}

		/**
		 * Method to convert a given Parcel into a Quadrangle object.
		 * 
		 * @param source
		 *            the Parcel to convert
		 * @return the converted Parcel in Quadrangle format
		 */
		public Quadrangle parcelToQuadrangle(Parcel source) {
			return new Quadrangle(source);
		}

		/**
		 * Method to produce an new array of Quadrangle objects.
		 * 
		 * @param size
		 *            size of the array to produce
		 * @return an empty array of the given size containing only null
		 *         values
		 */
		public Quadrangle[] newQuadrangleArray(int size) {
			return new Quadrangle[size];
		}
	};
}
