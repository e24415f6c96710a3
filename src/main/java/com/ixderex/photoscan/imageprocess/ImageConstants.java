/*
 * Holds a default width and height as mutable statics, zero until assigned.
 */
package com.ixderex.photoscan.imageprocess;

public class ImageConstants {
	
	public static int defaultWidth;
	public static int defaultHeight;
}
