package com.ixderex.photoscan.imageprocess;

/**
 * A fixed set of sizes. Each suffix is appended to a file's base name, and FULL_SIZE's empty
 * suffix leaves the name bare.
 */
public final class ImageSize {
	public static final ImageSize FULL_SIZE = new ImageSize("FULL_SIZE", 0, ""), DISPLAY_SIZE = new ImageSize(
			"DISPLAY_SIZE", 1, "_display"), THUMBNAIL = new ImageSize(
			"THUMBNAIL", 2, "_thumbnail"), MINI_THUMBNAIL = new ImageSize(
			"MINI_THUMBNAIL", 3, "_minithumbnail");
	private static final ImageSize[] ALL_SIZES = { FULL_SIZE, DISPLAY_SIZE,
			THUMBNAIL, MINI_THUMBNAIL };
	private String suffix;

	/**
	 * name and ordinal are accepted but not stored; only the suffix is kept.
	 */
	private ImageSize(String name, int ordinal, String suffix) {
		this.suffix = suffix;
	}

	String getSuffix() {
		return suffix;
	}
}
