package com.ixderex.photoscan.imageprocess;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderex.photoscan.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CameraFragment extends Fragment {
	
	int pageId;
	private Quadrangle quadrangle;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores only what is not already set: pageId while it is -1 and quadrangle while it is
		// null. The keys must match those used when state was saved.
		if (savedInstanceState != null) {
			if (pageId == -1) {
				if (savedInstanceState.containsKey("STATE_PAGEID_KEY")) {
					pageId = savedInstanceState.getInt("STATE_PAGEID_KEY");
				}
			}
			if (quadrangle == null) {
				if (savedInstanceState.containsKey("STATE_QUAD_KEY")) {
					quadrangle = savedInstanceState.getParcelable("STATE_QUAD_KEY");
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inf.inflate(R.layout.camera_screen, container, false);
		return view;
	}

}
