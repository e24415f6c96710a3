package com.ixderex.photoscan;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixderex.photoscan.imageprocess.CameraFragment;

/**
 * The launcher activity. It adds the camera screen when there is no saved state; on recreation the
 * fragment manager brings the fragment back.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, CameraFragment.newInstance(0)).commit();
		}
	}
}
