/*
 * Shows a page's display-size image with an editable four-corner border, and wires a magnifier to
 * follow corner drags. The page id and the border quadrangle are the fragment's state. Both are
 * saved into the instance bundle and read back after recreation. The quadrangle object itself is
 * handed to the border view, so the two share it. onCreateView inflates the layout before
 * onActivityCreated looks up its views.
 */
package com.ixderex.photoscan.imageprocess;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderex.photoscan.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CameraFragment extends Fragment {
	
	/**
	 * -1 means not yet known; a fragment recreated by the system without newInstance keeps it
	 * until the saved bundle supplies one.
	 */
	int pageId = -1;
	private Quadrangle quadrangle;
	
	public static CameraFragment newInstance(int pageId) {
		CameraFragment fragment = new CameraFragment();
		fragment.pageId = pageId;
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
		// With no saved border, start with corners (0,0), (1,0), (0,1), (1,1), which is the whole
		// image in unit coordinates.
		if (quadrangle == null) {
			quadrangle = new Quadrangle(0, 0, 0, 0, 0, 0, 0, 0);
			quadrangle.resetToUnitSquare();
		}
		BorderDetectionImageView borderView = getView().findViewById(R.id.border_view);
		MagnifierView magnifier = getView().findViewById(R.id.magnifier);
		borderView.setQuadrangle(quadrangle);
		// The magnifier needs a bitmap before its first call, so it listens only where the page
		// has an image.
		Bitmap bitmap = BitmapFactory.decodeFile(new ImageFilePath(String.valueOf(pageId))
				.getPathForSize(getActivity(), ImageSize.DISPLAY_SIZE));
		if (bitmap != null) {
			borderView.setImageBitmap(bitmap);
			magnifier.setBitmap(bitmap);
			borderView.setCornerListener(magnifier);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_PAGEID_KEY", pageId);
		outState.putParcelable("STATE_QUAD_KEY", quadrangle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container,
			Bundle savedInstanceState) {
		return inf.inflate(R.layout.camera_screen, container, false);
	}

}
