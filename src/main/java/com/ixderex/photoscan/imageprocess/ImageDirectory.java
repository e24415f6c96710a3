/*
 * Gives the ".image" folder under the app's external files directory for page images.
 */
package com.ixderex.photoscan.imageprocess;

import android.content.Context;

import java.io.File;

public class ImageDirectory {

	public static File getImageDirectory(Context context) {
		return new File(context.getExternalFilesDir(null), ".image");
	}	
}
