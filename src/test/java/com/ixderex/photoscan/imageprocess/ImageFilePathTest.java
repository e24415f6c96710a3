package com.ixderex.photoscan.imageprocess;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageFilePathTest {

	@Test
	public void pathsLieInHiddenFolderWithSizeSuffix() {
		Context context = RuntimeEnvironment.getApplication();
		ImageFilePath path = new ImageFilePath("scan");
		File folder = new File(context.getExternalFilesDir(null), ".image");
		assertEquals(new File(folder, "scan.jpg").getAbsolutePath(), path.getPath(context));
		assertEquals(new File(folder, "scan_display.jpg").getAbsolutePath(),
				path.getPathForSize(context, ImageSize.DISPLAY_SIZE));
		assertEquals("scan_thumbnail.jpg", path.buildFileName(context, ImageSize.THUMBNAIL));
		assertEquals("scan_minithumbnail.jpg", path.buildFileName(context, ImageSize.MINI_THUMBNAIL));
	}
}
