/*
 * Names the stored image variants; each suffix is appended to a page's base file name.
 */
package com.ixderex.photoscan.imageprocess;

public enum ImageSize {
	FULL_SIZE(""), DISPLAY_SIZE("_display"), THUMBNAIL("_thumbnail"), MINI_THUMBNAIL("_minithumbnail");
	private String suffix;

	private ImageSize(String suffix) {
		this.suffix = suffix;
	}

	String getSuffix() {
		return suffix;
	}
}
