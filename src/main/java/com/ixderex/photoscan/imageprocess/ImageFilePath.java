/*
 * Builds absolute image paths as base name, size suffix and ".jpg" inside the image directory;
 * base "3" with DISPLAY_SIZE gives ".image/3_display.jpg", and getPath uses FULL_SIZE's empty
 * suffix.
 */
package com.ixderex.photoscan.imageprocess;

import android.content.Context;

import java.io.File;

public class ImageFilePath {
	
	private String baseName;

	ImageFilePath(String baseName) {
		this.baseName = baseName;
	}
	
	public String getPath(Context context) {
		return getPathForSize(context, ImageSize.FULL_SIZE);
	}

	public String getPathForSize(Context context, ImageSize size) {
		return (new File(ImageDirectory.getImageDirectory(context),
				buildFileName(context, size))).getAbsolutePath();
	}
	
	public String buildFileName(Context context, ImageSize size) {
		return baseName + size.getSuffix() + ".jpg";
	}
}
